/*
 * Application start-up that runs in every process of the app. attachBaseContext installs
 * ContextInstaller before anything else runs. onCreate initialises Utils and then, only in the
 * process named after the package, initialises the player SDK, gives it a configuration built from
 * PlayerConfigValues and fixed strings, and runs AppInitializer in network mode. Push SDK setup
 * runs in every process.
 */
package com.torsania.player;

import android.app.Application;
import android.content.Context;

import com.torsania.player.config.PlayerConfigValues;
import com.torsania.player.sdk.TorsaniaPlayer;
import com.torsania.player.sdk.TorsaniaPlayerConfig;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.ProcessUtils;
import com.torsania.player.sdk.util.Utils;

public class PlayerApplication extends Application {

    private String tag = "PlayerApplication";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        app.startup.core.ContextInstaller.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d(tag, "onCreate: ");
        //初始化
        Utils.init(this);
        String processName = ProcessUtils.getProcessName(this, android.os.Process.myPid());
        // Other processes of the app create this Application too; they skip the player and
        // business setup and reach only the push initialisation.
        if (getPackageName().equals(processName)) {
            // 初始化播放sdk
            TorsaniaPlayer.init(PlayerApplication.this);
            TorsaniaPlayerConfig.Builder builder = new TorsaniaPlayerConfig.Builder();
            builder.playerRequestType(PlayerConfigValues.playerRequestType())
                    .playCode(PlayerConfigValues.playCode())
                    .adHeight(PlayerConfigValues.adHeight())
                    .adWidth(PlayerConfigValues.adWidth())
                    .channelId("TorsaNia_APP")
                    .token("token")
                    .flavor("torsaniaSaas")
                    .appName("torsaniaSaas1.2.2.0")
                    .build();
            TorsaniaPlayer.setTorsaniaPlayerConfig(builder.build());


            // 初始化其他业务sdk
            TorsaniaPlayer.getInstance();
            AppInitializer.init(this, AppInitializer.Mode.NET);
        }

        //初始化推送
        TorsaniaPlayer.initPushSdk(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Android calls onTerminate only in emulated environments, so this teardown does not run
        // on production devices.
        TorsaniaPlayer.onTerminate();
    }
}
