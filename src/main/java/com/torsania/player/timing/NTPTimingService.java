/*
 * Keeps the system clock set from an NTP server on a repeating timer while the service exists.
 * onCreate starts calibration with a default host and a 30-second period, and onDestroy stops it.
 * The first line of ntphost.txt in external storage, when present and non-empty, replaces the
 * host. Each timer run asks the shared client for the corrected time, writes it to the system
 * clock, and reports the result as a toast. All state is static, so the public start and stop
 * methods also work without the service, and each start first stops any running timer.
 */
package com.torsania.player.timing;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class NTPTimingService extends Service {
    /**
     * Set together with timerTask in startCalibration and cleared together in stopCalibration, so
     * they are null or non-null as a pair.
     */
    private static Timer timer;
    private static TimerTask timerTask;
    private static SntpClient sntpClient;
    private static String ntpHostPath = Environment.getExternalStorageDirectory() + File.separator + "ntphost.txt";
    private static File ntpHostFile = new File(ntpHostPath);

    /**
     * Built with the looper of the thread that loads the class; showToast posts there because the
     * timer thread has no looper.
     */
    private static Handler handler = new UiHandler();

    /**
     * Used only for post, so it handles no messages.
     */
    static class UiHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
        }
    }

    public static void stopCalibration() {
        if (timer != null) {
            timerTask.cancel();
            timer.cancel();
            // Purge drops the cancelled task from the timer's queue before the reference is
            // released.
            timer.purge();
            timerTask = null;
            timer = null;
        }
    }

    private static void showToast(String msg) {
        handler.post(() -> Toast.makeText(Utils.getContext(), msg, Toast.LENGTH_SHORT).show());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be started.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startCalibration("cn.pool.ntp.org", 30000);
    }

    @Override
    public void onDestroy() {
        stopCalibration();
        super.onDestroy();
    }

    /**
     * Timer.schedule rejects a period of zero or less, so peroid must be positive and is in
     * milliseconds.
     */
    public static void startCalibration(String host, int peroid) {
        // a host written in ntphost.txt overrides the given one
        String fileHost = readHostFromFile();
        String finalHost = host;
        // An empty first line or a missing file falls back to the given host.
        if (!TextUtils.isEmpty(fileHost)) {
            finalHost = fileHost;
        }
        Logger.d("NTPTimingService", "startCalibrateTime: finalHost > " + finalHost);
        // Stops the previous timer first, so repeated calls never leave two timers setting the
        // clock.
        stopCalibration();
        // Copied into an effectively final local so the anonymous task can capture it.
        String targetHost = finalHost;
        timerTask = new TimerTask() {
            @Override
            public boolean cancel() {
                Logger.d("NTPTimingService", "cancel: ");
                return super.cancel();
            }

            @Override
            public void run() {
                Logger.d("NTPTimingService", "run: ");
                long ntpTime = requestNtpTime(targetHost);
                // -1 is the failure value from requestNtpTime; that case has already shown its own
                // toast.
                if (ntpTime != -1) {
                    // Returns false when the clock cannot be set, for example when the app lacks
                    // permission to change system time.
                    if(!SystemClock.setCurrentTimeMillis(ntpTime)){
                        showToast("设置系统时间失败");
                    } else {
                        showToast("设置系统时间成功");
                    }
                }
            }
        };
        timer = new Timer();
        // A zero delay runs the first sync at once, then again every period after the previous
        // run.
        timer.schedule(timerTask, 0, peroid);
    }

    /**
     * Returns the corrected current time in milliseconds, or -1 for an empty host or a failed
     * request; the client's getOffset holds an absolute time, not a difference.
     */
    public static long requestNtpTime(String hostName) {
        if (TextUtils.isEmpty(hostName)) {
            Logger.e("NTPTimingService", "Ntp host is null.");
            return -1;
        }

        long result = -1;
        if (sntpClient == null) {
            sntpClient = new SntpClient();
        }

        // Blocks the calling timer thread for up to 5 seconds waiting for the reply.
        SntpClient.SntpResult sntpResult = sntpClient.requestTime(hostName, 5 * 1000);
        Logger.d("NTPTimingService", "requestTimeSuccessful:" + sntpResult.successful);
        if (sntpResult.successful) {
            result = sntpClient.getOffset();
        } else {
            showToast("获取时间失败：" + sntpResult.error);
        }
        return result;
    }

    /**
     * Returns the first line, or null when the file is missing, empty, or unreadable.
     */
    private static String readHostFromFile() {
        String host = null;
        if (ntpHostFile.exists()) {
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new FileReader(ntpHostFile));
                host = bufferedReader.readLine();
            } catch (IOException e) {
                Logger.e("NTPTimingService", "readFileNtpHost: ", e);
            } finally {
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (IOException e) {
                        Logger.e("NTPTimingService", "readFileNtpHost: ", e);
                    }
                }
            }
        }
        return host;
    }
}
