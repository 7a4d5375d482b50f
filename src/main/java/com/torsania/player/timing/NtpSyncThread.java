/*
 * Runs a single NTP exchange on its own thread with a 5-second timeout. When it succeeds, it
 * writes the corrected time to the system clock and reports success or failure with a toast. Each
 * instance runs once, so a new sync needs a new thread.
 */
package com.torsania.player.timing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Toast;

import com.torsania.player.sdk.util.Logger;

// Sets the system clock once from the first NTP host
public class NtpSyncThread extends Thread {
    private String[] ntpHosts = {
            "cn.pool.ntp.org",
            "s1a.time.edu.cn",
            "s1b.time.edu.cn",
            "s1c.time.edu.cn",
            "s1d.time.edu.cn",
            "s1e.time.edu.cn",
            "s2a.time.edu.cn",
            "s2b.time.edu.cn",
            "cn.ntp.org.cn",
            "us.ntp.org.cn",
            "kr.ntp.org.cn",
            "sgp.ntp.org.cn"
    };
    private Context context;

    public NtpSyncThread(Context context) {
        this.context = context;
    }

    /**
     * Posts to the main looper because run executes on this worker thread, which cannot show a
     * Toast itself.
     */
    private void showToast(Context context, String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void run() {
        SntpClient sntpClient = new SntpClient();
        if (sntpClient.requestTime(ntpHosts[0], 5 * 1000).successful) {
            // getOffset holds the corrected absolute time, so it is passed straight to the clock
            // setter.
            if(!SystemClock.setCurrentTimeMillis(sntpClient.getOffset())){
                showToast(context, "设置系统时间失败");
            } else {
                showToast(context, "设置系统时间成功");
            }
        } else {
            showToast(context, "获取时间失败");
        }
        Logger.d("NTPTimingThread", "run: to end");
    }
}
