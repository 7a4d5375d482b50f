package com.torsania.player.sdk;

import com.torsania.player.sdk.common.CPlayerRequestType;
import com.torsania.player.sdk.store.PreferenceCache;
import com.torsania.player.sdk.util.AppUtils;
import com.torsania.player.sdk.util.ScreenUtils;

/**
 * The player's state: its code, servers and ad area size from the config, and the plan it is
 * playing now.
 */
public class PlayerController {
    private static final PlayerController INSTANCE = new PlayerController();

    private TorsaniaPlayerConfig config = new TorsaniaPlayerConfig.Builder().build();

    /**
     * Id of the plan on screen; reported with task polls and system info.
     */
    private volatile long timeOffset;

    private PlayerController() {
    }

    public static PlayerController getInstance() {
        return INSTANCE;
    }

    public void setConfig(TorsaniaPlayerConfig config) {
        this.config = config;
    }

    public TorsaniaPlayerConfig getConfig() {
        return config;
    }

    public String getPlayerCode() {
        return config.getPlayCode();
    }

    public CPlayerRequestType getPlayerRequestType() {
        return config.getPlayerRequestType();
    }

    public int getAdWidth() {
        return config.getAdWidth();
    }

    public int getAdHeight() {
        return config.getAdHeight();
    }

    public String getSdkVersion() {
        return AppUtils.getAppVersionName();
    }

    public long getTimeOffset() {
        return timeOffset;
    }

    public void setTimeOffset(long timeOffset) {
        this.timeOffset = timeOffset;
    }

    /**
     * Whether the app runs with root, checked once at start; the ad layer's snapshots use the
     * system screencap then.
     */
    public static boolean isAppRoot = AppUtils.isAppRootV2();

    /**
     * The settings screen's "compat video" switch: videos are put on top at once and the previous
     * material stops when the new video is prepared.
     */
    public boolean isUseCompatVideoView() {
        return PreferenceCache.getPersistStore().getBoolean("USE_COMPAT_VIDEO_VIEW");
    }

    public int getScreenWidth() {
        return ScreenUtils.getScreenWidth();
    }

    public int getScreenHeight() {
        return ScreenUtils.getScreenHeight();
    }
}
