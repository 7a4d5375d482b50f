/*
 * Application class that starts the app. It installs MultiDex, then, in the main process only,
 * sets up the player SDK, crash reporting, a crash handler writing under the crash path, file
 * logging and activity lifecycle logging. The player SDK's config is built from the device code
 * and the screen size. Push setup through initUmengPush runs in every process. Memory callbacks
 * are only logged, and termination is passed on to the player.
 */
package com.torsania.player.global;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import app.diag.CrashHandler;
import com.torsania.player.common.CrashReportHelper;
import com.torsania.player.device.PlayerUtils;
import com.torsania.player.sdk.TorsaniaPlayer;
import com.torsania.player.sdk.TorsaniaPlayerConfig;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;
import com.torsania.player.sdk.util.ProcessUtils;
import com.torsania.player.sdk.util.Utils;

public class TorsaniaApplication extends Application {

    private String logTag = "TorsaniaApplication";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so that secondary dex files are loaded before onCreate
        // runs code from them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Logger.d(logTag, "onCreate: ");
        // Called before the process check, so it runs in every process, including those that skip
        // the player setup below.
        Utils.init(this);
        String processName = ProcessUtils.getProcessName(this, android.os.Process.myPid());
        // Only the process named after the package, the main one, sets up the player; other
        // processes of this app go straight to push setup.
        if (getPackageName().equals(processName)) {
            TorsaniaPlayer.init(this);
            TorsaniaPlayerConfig.Builder builder = new TorsaniaPlayerConfig.Builder();
            // The play code is read only once, here, so a code saved later in the player-code
            // dialog takes effect only from the next start.
            builder.playerRequestType(PlayerUtils.getRequestType())
                    .playCode(PlayerUtils.getDeviceCode())
                    .adHeight(PlayerUtils.getScreenHeight())
                    .adWidth(PlayerUtils.getScreenWidth())
                    .channelId("ACME_APP")
                    .token("token")
                    .flavor("acmeSaas")
                    .appName("acmeSaasrelease1.3.1.0")
                    .build();
            TorsaniaPlayer.setTorsaniaPlayerConfig(builder.build());
            TorsaniaPlayer.getInstance();
            // NET mode turns on network crash reporting; the helper ignores any later call.
            CrashReportHelper.initCrashReport(this, CrashReportHelper.ReportMode.NET);
            CrashHandler.getInstance().init(this, TorsaNiaFileUtil.getCrashPath().getAbsolutePath());
            //打开文件日志
            Logger.setWriteLogFile(true);
            registerActivityLifecycleCallbacks(lifecycleCallbacks);

        }
        TorsaniaPlayer.initUmengPush(this);
    }

    /**
     * Logs each activity lifecycle step under the application's tag and does nothing else.
     */
    private final ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            Logger.i(logTag, "onActivityCreated: ");
        }

        @Override
        public void onActivityStarted(Activity activity) {
            Logger.i(logTag, "onActivityStarted: ");
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Logger.i(logTag, "onActivityResumed: ");
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Logger.i(logTag, "onActivityPaused: ");
        }

        @Override
        public void onActivityStopped(Activity activity) {
            Logger.i(logTag, "onActivityStopped: ");
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            Logger.i(logTag, "onActivitySaveInstanceState: ");
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Logger.i(logTag, "onActivityDestroyed: ");
        }
    };


    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Logger.e(logTag, "onLowMemory: ");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Forwards termination to the player after the framework's own handling.
        TorsaniaPlayer.onApplicationTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Logged at error level for every trim level; no memory is released here.
        Logger.e(logTag, "onTrimMemory: ");
    }
}
