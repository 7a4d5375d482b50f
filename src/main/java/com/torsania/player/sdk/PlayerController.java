package com.torsania.player.sdk;

import android.content.Context;
import android.widget.FrameLayout;

import com.torsania.player.sdk.common.CPlayerRequestType;
import com.torsania.player.sdk.common.PushMessageEvent;
import com.torsania.player.sdk.common.PushMessageType;
import com.torsania.player.sdk.dataRepository.remote.http.entities.JoinPlayerInfo;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayTask;
import com.torsania.player.sdk.manager.PlayerInfoManager;
import com.torsania.player.sdk.manager.PlayerTaskManager;
import com.torsania.player.sdk.menu.PlayMenuManager;
import com.torsania.player.sdk.presenter.PlaybackListener;
import com.torsania.player.sdk.presenter.PlayerViewManager;
import com.torsania.player.sdk.presenter.ScreenPlayPresenter;
import com.torsania.player.sdk.presenter.UniScreenViewManager;
import com.torsania.player.sdk.store.PlayerRepository;
import com.torsania.player.sdk.store.PreferenceCache;
import com.torsania.player.sdk.util.AppUtils;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.ScreenUtils;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;
import com.torsania.sdk.AdInitConfig;
import com.torsania.sdk.AdRequestType;
import com.torsania.sdk.TorsaniaAd;
import com.torsania.sdk.listener.InitAdCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The player's state: its code, servers and ad area size from the config, the plan it is playing
 * now, and whether it plays, is unbound or out of service, told to the app through its listeners.
 */
public class PlayerController {
    private static final String TAG = "PlayerController";
    private static final PlayerController INSTANCE = new PlayerController();

    /**
     * The application context, set by TorsaniaPlayer.init.
     */
    public static Context appContext;

    /**
     * Set once the DSP ad SDK has accepted this player.
     */
    public static volatile boolean adInitialized;

    private TorsaniaPlayerConfig config = new TorsaniaPlayerConfig.Builder().build();

    /**
     * Id of the plan on screen; reported with task polls and system info.
     */
    private volatile long timeOffset;

    private volatile boolean playing;
    /**
     * Set while the app has been told the player is unbound or out of service, so polls that
     * keep finding it so don't tell it again.
     */
    private volatile boolean unbound;
    private volatile boolean outOfService;
    private boolean debug;

    private ScreenPlayPresenter adPlayManager;
    private UniScreenViewManager uniScreenPlayManager;

    private StartPlayListener startPlayListener;
    private OutOfServiceListener outOfServiceListener;
    private UnbindListener unbindListener;

    private PlayerController() {
    }

    public static PlayerController getInstance() {
        return INSTANCE;
    }

    public void setConfig(TorsaniaPlayerConfig config) {
        this.config = config;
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

    void setAdSize(int width, int height) {
        config = new TorsaniaPlayerConfig.Builder().playerRequestType(config.getPlayerRequestType())
                .playCode(config.getPlayCode()).adWidth(width).adHeight(height).channelId(config.getChannelId())
                .token(config.getToken()).flavor(config.getFlavor()).appName(config.getAppName()).build();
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

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    void setStartPlayListener(StartPlayListener listener) {
        startPlayListener = listener;
    }

    void setOutOfServiceListener(OutOfServiceListener listener) {
        outOfServiceListener = listener;
    }

    void setUnbindListener(UnbindListener listener) {
        unbindListener = listener;
    }

    /**
     * The presenter that shows the menu's screens in the player view's screen container.
     */
    public PlaybackListener getAdPlayManager() {
        return adPlayManager;
    }

    public UniScreenViewManager getUniScreenPlayManager() {
        return uniScreenPlayManager;
    }

    /**
     * Called by TorsaniaPlayer.start with the player view's screen container.
     */
    void attach(FrameLayout screenContainer) {
        if (adPlayManager != null) {
            adPlayManager.release();
        }
        adPlayManager = new ScreenPlayPresenter(screenContainer);
    }

    void detach() {
        stopPlayAd();
        if (adPlayManager != null) {
            adPlayManager.release();
            adPlayManager = null;
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Starts playing for a bound player in service: joined screens or the menu, then asks for the
     * tasks at once and tells the app.
     */
    public void startPlayAd() {
        Logger.d(TAG, "startPlayAd");
        unbound = false;
        outOfService = false;
        if (!adInitialized) {
            initAdSdk();
        }
        if (PlayerInfoManager.getInstance().getLocalPlayerInfo().getJoinId() != null) {
            uniScreenComponentStart();
        } else {
            startPlay();
        }
        PlayerTaskManager.getInstance().startPolling();
        if (startPlayListener != null) {
            startPlayListener.onStartPlay();
        }
    }

    /**
     * Plays the menu: the player thread hands each screen node to the presenter.
     */
    public void startPlay() {
        playing = true;
        PlayerViewManager.getInstance().applySubtitles();
        PlayerViewManager.getInstance().applyWatermark();
        PlayMenuManager.getInstance().startMenuPlayer(adPlayManager);
        PlayMenuManager.getInstance().restoreLastMenu();
    }

    /**
     * Plays as one of joined screens: the leader sends each material to its followers on port
     * 4567, whose routes play what it names.
     */
    public void uniScreenComponentStart() {
        playing = true;
        PlayerRepository.getInstance().fetchJoinPlayerInfo().subscribe(new Observer<JoinPlayerInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(JoinPlayerInfo joinPlayerInfo) {
                if (uniScreenPlayManager != null) {
                    uniScreenPlayManager.destroy();
                }
                FrameLayout container = PlayerViewManager.getInstance().getScreenContainer();
                uniScreenPlayManager = new UniScreenViewManager(container, joinPlayerInfo);
                uniScreenPlayManager.registerHttpRoutes();
                PlayMenuManager.getInstance().startUniScreenPlayer(uniScreenPlayManager);
                PlayMenuManager.getInstance().restoreLastMenu();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "uniScreenComponentStart: ", e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void stopPlayAd() {
        playing = false;
        PlayMenuManager.getInstance().stopPlayers();
        if (adPlayManager != null) {
            adPlayManager.onStop();
        }
        if (uniScreenPlayManager != null) {
            uniScreenPlayManager.destroy();
            uniScreenPlayManager = null;
        }
    }

    /**
     * The server does not know this player: playback stops, the bound flag goes, and the app shows
     * its bind screen. Polling goes on, so a bind made on the server is seen.
     */
    public void runToUnbindState() {
        Logger.d(TAG, "runToUnbindState");
        stopPlayAd();
        PreferenceCache.backupWindowSettings(false);
        if (!unbound && unbindListener != null) {
            unbindListener.onUnbound();
        }
        unbound = true;
    }

    public void runToOutOfServiceState() {
        Logger.d(TAG, "runToOutOfServiceState");
        stopPlayAd();
        if (!outOfService && outOfServiceListener != null) {
            outOfServiceListener.onOutOfService();
        }
        outOfService = true;
    }

    /**
     * Leaves the settings for the player: the player info decides again whether it plays.
     */
    public void backToPlayer() {
        unbound = false;
        outOfService = false;
        PlayerInfoManager.getInstance().fetchPlayerInfo(new PlayerInfoManager.PlayerInfoCallback() {
            @Override
            public void onSuccess(com.torsania.player.sdk.dataRepository.remote.http.entities.PlayerInfo info) {
                PreferenceCache.getMainStore().putBoolean("is_bind", true);
                startPlayAd();
            }

            @Override
            public void onUnbind() {
                runToUnbindState();
            }

            @Override
            public void onUnavailable() {
                runToOutOfServiceState();
            }

            @Override
            public void onFailure() {
                // Offline: a bound player plays what it has stored.
                if (PreferenceCache.getMainStore().getBoolean("is_bind")) {
                    startPlayAd();
                } else if (unbindListener != null) {
                    unbindListener.onUnbindFailed("网络异常，无法获取播放器信息");
                }
            }
        });
    }

    /**
     * Inits the DSP ad SDK with this player's channel, token, code and servers.
     */
    public void initAdSdk() {
        AdInitConfig adConfig = new AdInitConfig.Builder(appContext)
                .channelId(config.getChannelId())
                .token(config.getToken())
                .deviceId(config.getPlayCode())
                .adRequestType(AdRequestType.valueOf(config.getPlayerRequestType().name()))
                .adFilePath(TorsaNiaFileUtil.getDspPath().getPath())
                .build();
        TorsaniaAd.init(appContext, adConfig, new InitAdCallback() {
            @Override
            public void onSuccess() {
                adInitialized = true;
            }

            @Override
            public void onFailure(int code, String message) {
                Logger.e(TAG, "initAdSdk: " + code + " " + message);
                adInitialized = false;
            }
        });
    }

    /**
     * Shows a received push on the player screen.
     */
    public void showPushNotification(PushMessageEvent event) {
        PlayTask task = new PlayTask();
        task.setId(event.getId());
        task.setTaskId(event.getTaskId());
        task.setType(event.getType());
        if (PlayerViewManager.getInstance().getPlayerView() != null
                && PushMessageType.fromCode(event.getType()) != null) {
            PlayerViewManager.getInstance().showSnackbar(PlayerTaskManager.getInstance().describeTask(task));
        }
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
