/*
 * The public entry point of the player, built on the PlayerController singleton. The static init
 * and setTorsaniaPlayerConfig calls store the application context and config in the controller,
 * and the instance methods then work through that same controller. start hands the player view to
 * the view manager and the controller, starts push handling, the UDP listener, interval reports
 * and task polling, and then calls backToPlayer, whose player-info fetch decides the state. onStop
 * halts playback only, while onDestroy stops polling, reports and the push handler and then
 * detaches the controller.
 */
package com.torsania.player.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.PopupWindow;

import com.torsania.player.sdk.dataRepository.local.CleanLogIntentService;
import com.torsania.player.sdk.dataRepository.local.PlayerCleanIntentService;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayerInfo;
import com.torsania.player.sdk.manager.PlayerInfoManager;
import com.torsania.player.sdk.manager.PlayerTaskManager;
import com.torsania.player.sdk.manager.PushManager;
import com.torsania.player.sdk.manager.SystemInfoManager;
import com.torsania.player.sdk.manager.UdpPushManager;
import com.torsania.player.sdk.manager.UmengPushManager;
import com.torsania.player.sdk.presenter.PlayerViewManager;
import com.torsania.player.sdk.store.PlayerRepository;
import com.torsania.player.sdk.store.PreferenceCache;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.NetworkUtils;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;
import com.torsania.player.sdk.util.Utils;
import com.torsania.player.sdk.view.playerViews.TorsaniaPlayerView;
import com.torsania.player.sdk.view.playerinfo.MenuPopupWindow;
import com.torsania.player.sdk.view.playerinfo.PlanPopupWindow;
import com.torsania.player.sdk.view.playerinfo.WrapPopupWindow;

import io.realm.Realm;

/**
 * What the app calls: set up once from the Application, then start on the player view. Starting
 * asks the server for the player's info, which decides whether it plays, shows the bind screen or
 * the out-of-service screen; the task poll, push, the UDP listener and the status reports run
 * beside it.
 */
public class TorsaniaPlayer {
    private static final String TAG = "TorsaniaPlayer";
    private static final TorsaniaPlayer INSTANCE = new TorsaniaPlayer();

    /**
     * This is the same singleton that the static methods write to, so config and listeners set in
     * any order reach one object.
     */
    private final PlayerController controller = PlayerController.getInstance();
    /**
     * Set by start and cleared by onDestroy; onNetWorkConnectionChange acts only while it is true.
     */
    private boolean started;

    private TorsaniaPlayer() {
    }

    /**
     * PlayerController.initAdSdk later passes this context to the ad SDK, so init has to run
     * before start.
     */
    public static void init(Context context) {
        PlayerController.appContext = context.getApplicationContext();
        Realm.init(context);
    }

    /**
     * Replaces the controller's starting config, which was built with default builder values:
     * request type OFFICIAL, null strings and sizes of 0.
     */
    public static void setTorsaniaPlayerConfig(TorsaniaPlayerConfig config) {
        PlayerController.getInstance().setConfig(config);
    }

    public static TorsaniaPlayer getInstance() {
        return INSTANCE;
    }

    public static void initUmengPush(Context context) {
        UmengPushManager.getInstance().register(context);
    }

    public static void onApplicationTerminate() {
        UmengPushManager.getInstance().clearPending();
    }

    public void setStartPlayListener(StartPlayListener listener) {
        controller.setStartPlayListener(listener);
    }

    public void setOutOfServiceListener(OutOfServiceListener listener) {
        controller.setOutOfServiceListener(listener);
    }

    public void setUnbindListener(UnbindListener listener) {
        controller.setUnbindListener(listener);
    }

    /**
     * setAdSize rebuilds the whole config and keeps the current height; for example,
     * changeWidth(1920) on a config whose height is 1080 gives an ad area of 1920 by 1080.
     */
    public void changeWidth(int width) {
        controller.setAdSize(width, controller.getAdHeight());
    }

    public void changeHeight(int height) {
        controller.setAdSize(controller.getAdWidth(), height);
    }

    /**
     * Sets the engine going on this view.
     */
    public void start(TorsaniaPlayerView playerView) {
        Logger.d(TAG, "start");
        started = true;
        PlayerViewManager.getInstance().setPlayerView(playerView);
        // attach releases the presenter left from an earlier start before it creates one for this
        // container, so a repeated start leaves only one presenter.
        controller.attach(playerView.getScreenContainerLayout());
        PushManager.getInstance().registerMainHandler();
        UdpPushManager.getInstance().restartListener();
        SystemInfoManager.getInstance().startIntervalReport();
        // The same clear-then-poll pair runs again in onNetWorkConnectionChange.
        PlayerRepository.getInstance().clearCache();
        PlayerTaskManager.getInstance().startPolling();
        // backToPlayer clears the unbound and out-of-service flags and fetches the player info. On
        // success it plays, on unbind or unavailability it moves to those states, and on a failed
        // fetch it plays only if "is_bind" is stored; otherwise it calls onUnbindFailed.
        controller.backToPlayer();
        PlayerCleanIntentService.startCleanExpiredScreen(Utils.getContext());
        // The log folder path travels as the "extra_log_dir" extra of the service intent.
        Utils.getContext().startService(new Intent(Utils.getContext(), CleanLogIntentService.class)
                .putExtra("extra_log_dir", TorsaNiaFileUtil.getLogPath().getAbsolutePath()));
    }

    /**
     * The player is hidden or the device sleeps: playback stops, the poll goes on.
     */
    public void onStop() {
        Logger.d(TAG, "onStop");
        // The presenter stays attached, so playback can start again in the same container without
        // another start.
        controller.stopPlayAd();
    }

    public void onDestroy() {
        Logger.d(TAG, "onDestroy");
        // Once this is false, network changes are ignored until start runs again.
        started = false;
        PlayerTaskManager.getInstance().stopPolling();
        SystemInfoManager.getInstance().stopIntervalReport();
        PushManager.getInstance().unregisterMainHandler();
        // detach calls stopPlayAd again and then releases the presenter and sets it to null.
        controller.detach();
    }

    public boolean getIsAutoStart() {
        // Reads the locally stored player info; no server call is made.
        return PlayerInfoManager.getInstance().getLocalPlayerInfo().isAutoStart();
    }

    /**
     * Back on the network: the IP is reported and the server asked for tasks at once.
     */
    public void onNetWorkConnectionChange() {
        if (started && NetworkUtils.isNetworkConnected()) {
            PlayerRepository.getInstance().clearCache();
            PlayerTaskManager.getInstance().startPolling();
        }
    }

    public void showPlayerInfoWindow(Activity activity) {
        show(new WrapPopupWindow(activity), activity);
    }

    public void showMenuWindow(Activity activity) {
        show(new MenuPopupWindow(activity), activity);
    }

    public void showPlanDataWindow(Activity activity) {
        show(new PlanPopupWindow(activity), activity);
    }

    private void show(PopupWindow window, Activity activity) {
        // Each popup is centred on the activity's decor view, with no offset.
        window.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
