/*
 * Polls the server for pending play tasks and dispatches each one by its push message type.
 * startPolling runs an RxJava interval that calls fetchPlayerTasks at a fixed period. Each fetch
 * sends device and plan parameters on an io thread and delivers the task list on the main thread
 * to executeTasks. executeTasks routes commands to execCommand and download-status requests to
 * reportMaterialStatus; every other type goes to another manager. Two fields carry state across
 * polls: firstPoll marks requests as initial until a task list is handled, and offlineFallbackDone
 * lets the stored menu be restored at most once after an initial fetch fails.
 */
package com.torsania.player.sdk.manager;

import io.reactivex.Flowable;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;

import com.torsania.player.sdk.PlayerController;
import com.torsania.player.sdk.common.CommandType;
import com.torsania.player.sdk.common.MaterialType;
import com.torsania.player.sdk.common.MessageEvent;
import com.torsania.player.sdk.common.OsType;
import com.torsania.player.sdk.common.PlanType;
import com.torsania.player.sdk.common.PushMessageType;
import com.torsania.player.sdk.dataRepository.remote.http.entities.ApiResponse;
import com.torsania.player.sdk.dataRepository.remote.http.entities.ApiResponseCode;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Layer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.MaterialItem;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlanItem;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayTask;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayerInfo;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Screen;
import com.torsania.player.sdk.menu.PlayMenuManager;
import com.torsania.player.sdk.presenter.LivePlanManager;
import com.torsania.player.sdk.presenter.PlayerViewManager;
import com.torsania.player.sdk.presenter.StreamManager;
import com.torsania.player.sdk.store.PlayerRepository;
import com.torsania.player.sdk.store.PreferenceCache;
import com.torsania.player.sdk.api.ApiException;
import com.torsania.player.sdk.util.AppUtils;
import com.torsania.player.sdk.util.DeviceUtils;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.NetworkUtils;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;
import com.torsania.player.sdk.util.ObjectUtil;
import com.torsania.player.sdk.util.RxBus;
import com.torsania.player.sdk.util.Utils;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PlayerTaskManager {

    private static final String TAG_TASK = "PlayerTaskManager";

    /**
     * Handle of the polling timer; startPolling replaces it and stopPolling disposes it.
     */
    private Disposable pollSubscription;
    /**
     * Stays true until onNext hands a list to executeTasks. While it is true, startPolling passes
     * initial=true and the request sends task id -1 instead of the stored menu task id.
     */
    private boolean firstPoll = true;
    /**
     * 启动时从离线菜单还原执行一次
     */
    private boolean offlineFallbackDone = false;

    /**
     * Private so the only instance is the one held by InstanceHolder.
     */
    private PlayerTaskManager() {

    }


    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialization makes that creation happen once even with concurrent callers.
     */
    private static class InstanceHolder {
        private static PlayerTaskManager instance = new PlayerTaskManager();
    }

    /**
     * static method for getting available instance
     *
     * @return {@code PlayerTaskManager} instance
     */
    public static PlayerTaskManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Does nothing if polling never started or was already disposed; it cancels only the timer,
     * not a request already sent.
     */
    public void stopPolling() {
        if ((pollSubscription != null) && (!pollSubscription.isDisposed())) {
            pollSubscription.dispose();
        }
    }

    /**
     * Synchronized on the singleton, but only the request setup runs under the lock; the Observer
     * callbacks run later on the main thread.
     */
    private synchronized void fetchPlayerTasks(final boolean initial) {
        Logger.d(TAG_TASK, "getPlayerTask initial：" + initial);
        String playerCode = PlayerController.getInstance().getPlayerCode();
        String iemi = DeviceUtils.getIMEI();
        String sdkVersion = PlayerController.getInstance().getSdkVersion();
        long planId = PlayerController.getInstance().getTimeOffset();
        // Plan type 0 means the current plan id equals the reserve plan's id, and any other id
        // gives 1.
        int planType = ((planId == PlanType.RESERVE_PLAN.getPlanId()) ? 0 : 1);
        long taskId;
        // Falls back to -1 when no menu task id has been stored yet.
        long menutaskId = PreferenceCache.getMainStore().getLong("menu_task_id", -1L);
        // The first poll always asks with -1, even when a menu task id is stored.
        if (firstPoll) {
            taskId = -1;
        } else {
            taskId = menutaskId;
        }
        PlayerRepository.getInstance().fetchPlayTasks(playerCode,
                taskId,
                OsType.ANDROID.getCode(),
                iemi,
                sdkVersion,
                NetworkUtils.getNetworkType().getCode(),
                initial,
                System.currentTimeMillis() / 1000,
                planType,
                planId,
                SystemInfoManager.getInstance().getSignalStrength()).filter(new Predicate<List<PlayTask>>() {
                    @Override
                    public boolean test(List<PlayTask> tasks) {
                        return tasks != null;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<PlayTask>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG_TASK, "getPlayerTask onError:" + e.getMessage());
                if (e instanceof ApiException) {
                    // An unbind response switches the player to the unbound state and returns
                    // before the offline fallback below.
                    if (((ApiException) e).getErrorCode() == ApiResponseCode.UN_BIND_PLAYER.getResultCode()) {
                        PlayerController.getInstance().runToUnbindState();
                        return;
                    } else {
                        Logger.e(TAG_TASK, "onError: ", e);
                    }
                } else {
                    // Other errors raise MessageEvent 4 only when the device has no network
                    // connection.
                    if (!NetworkUtils.isNetworkConnected()) {
                        RxBus.getInstance().send(new MessageEvent(4));
                    }
                }
                //启动后先离线执行（若有）
                if (initial && !offlineFallbackDone) {
                    PlayMenuManager.getInstance().restoreLastMenu();
                    offlineFallbackDone = true;
                }
            }

            @Override
            public void onComplete() {
                Logger.d(TAG_TASK, "getPlayerTask onCompleted");
                RxBus.getInstance().send(new MessageEvent(3));
            }

            @Override
            public void onNext(List<PlayTask> tasks) {
                // The first task list seen without is_bind marks the player bound. If nothing is
                // playing, ad playback starts and this list is dropped, leaving firstPoll true so
                // the next poll is again initial.
                if (!PreferenceCache.getMainStore().getBoolean("is_bind")) {//接收到绑定推送
                    PreferenceCache.getMainStore().putBoolean("is_bind", true);
                    if (!PlayerController.getInstance().isPlaying()) {
                        PlayerController.getInstance().startPlayAd();
                        Logger.d(TAG_TASK, "onNext: catch new bind, return");
                        return;
                    }
                }
                firstPoll = false;
                executeTasks(tasks, false);
            }
        });
    }

    /**
     * The period comes from the local player info's task seconds; zero or a negative value falls
     * back to 120 s.
     */
    public void startPolling() {
        int pollIntervalSec = PlayerInfoManager.getInstance().getLocalPlayerInfo().getTaskSec();
        if (pollIntervalSec <= 0) {
            pollIntervalSec = 120;
        }
        // Disposing the old timer first keeps repeated calls from stacking parallel polls.
        stopPolling();
        // The initial delay of 0 triggers a fetch at once; ticks arrive on RxJava's computation
        // scheduler.
        pollSubscription = Flowable.interval(0L, pollIntervalSec, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        fetchPlayerTasks(firstPoll);
                    }
                });
    }


    /**
     * Counts every material item over the task's screens and layers, and counts an item as present
     * when its local file exists or when it needs no local file. Example: an office item whose PDF
     * is missing plus an image whose file exists plus a web item with no content type gives total
     * 3 and actual 2.
     */
    private synchronized void reportMaterialStatus(PlayTask playTask) {
        int total = 0;
        int actual = 0;
        List<Screen> screenList = PlayerRepository.getInstance().getScreensByTask(playTask);
        for (Screen screen : screenList) {
            List<Layer> layers = screen.getLayerList();
            for (Layer layer : layers) {
                List<MaterialItem> materialItems = layer.getItemList();
                for (MaterialItem materialItem : materialItems) {
                    total++;
                    File file = null;
                    // Office documents are stored as their MD5 plus ".pdf".
                    if (materialItem.getMatType() == MaterialType.OFFICE.getCode()) {
                        file = new File(TorsaNiaFileUtil.getMatPath(),
                                materialItem.getMatMD5() + ".pdf");
                    } else if (materialItem.getMatType() == MaterialType.IMAGE.getCode() ||
                            materialItem.getMatType() == MaterialType.VIDEO.getCode() || (
                            materialItem.getMatType() == MaterialType.WEB.getCode()
                                    && !TextUtils.isEmpty(materialItem.getContentType()))) {
                        // Images, videos and web items with a content type are stored under the
                        // bare MD5; any other item leaves file null.
                        file = new File(TorsaNiaFileUtil.getMatPath(), materialItem.getMatMD5());
                    }
                    // A null file means no local file is expected, so the item counts as present.
                    if (file == null || TorsaNiaFileUtil.isFileExists(file)) {
                        actual++;
                    }
                }
            }
        }
        PlayerRepository.getInstance().reportProgress(playTask.getTaskId(), total, actual);
    }

    /**
     * For command tasks, taskId holds the command code and getId() the task record id. The command
     * is run first, and then the record's completion is reported when its id is positive.
     */
    private synchronized void execCommand(PlayTask playTask) {
        final long taskId = playTask.getTaskId();
        if (taskId == CommandType.CONFIGURE_CHANGE.getCode()) {
            // Captured before the refetch so that onSuccess compares the old joinId with the new
            // one.
            final PlayerInfo localInfo = PlayerInfoManager.getInstance().getLocalPlayerInfo();
            PlayerInfoManager.getInstance().fetchPlayerInfo(new PlayerInfoManager.PlayerInfoCallback() {
                @Override
                public void onSuccess(PlayerInfo info) {
                    if (!PlayerController.adInitialized) {
                        PlayerController.getInstance().initAdSdk();
                    }
                    // When the joinId changed, the current ad playback stops. A non-null new
                    // joinId starts the unified screen component and clears subtitles, and a null
                    // one restarts normal playback with subtitles.
                    if (!ObjectUtil.equals(info.getJoinId(), localInfo.getJoinId())) {
                        PlayerController.getInstance().stopPlayAd();
                        if (info.getJoinId() != null) {
                            //删除已有字幕
                            PlayerController.getInstance().uniScreenComponentStart();
                            PlayerViewManager.getInstance().clearSubtitles();
                        } else {
                            PlayerController.getInstance().startPlay();
                            PlayerViewManager.getInstance().applySubtitles();
                        }
                    } else {
                        // When the joinId is unchanged and null, playback is only started if idle
                        // and subtitles are refreshed; an unchanged non-null joinId changes
                        // nothing.
                        if (info.getJoinId() == null) {
                            if (!PlayerController.getInstance().isPlaying()) {
                                PlayerController.getInstance().startPlayAd();
                            }
                            //更新字幕
                            PlayerViewManager.getInstance().applySubtitles();
                        }
                    }
                }

                @Override
                public void onUnbind() {
                    PlayerController.getInstance().runToUnbindState();
                }

                @Override
                public void onUnavailable() {
                    PlayerController.getInstance().runToOutOfServiceState();
                }

                @Override
                public void onFailure() {
                    Logger.e(TAG_TASK, "execRemoteCommand#onFailed: ");
                }
            });

        } else if (taskId == CommandType.INITIAL_PLAYER.getCode()) {
            // A bound player refetches its info first, while an unbound one goes straight to an
            // initial task fetch.
            if (PreferenceCache.getMainStore().getBoolean("is_bind")) {
                PlayerInfoManager.getInstance().fetchPlayerInfo(new PlayerInfoManager.PlayerInfoCallback() {
                    @Override
                    public void onSuccess(PlayerInfo info) {
                        PlayerViewManager.getInstance().applySubtitles();
                        if (!PlayerController.adInitialized) {
                            PlayerController.getInstance().initAdSdk();
                        }
                        // If ads are already playing, the player re-polls as initial instead of
                        // restarting playback.
                        if (!PlayerController.getInstance().isPlaying()) {
                            PlayerController.getInstance().startPlayAd();
                        } else {
                            PlayerTaskManager.getInstance().fetchPlayerTasks(true);
                        }
                    }

                    @Override
                    public void onUnbind() {
                        PlayerController.getInstance().runToUnbindState();
                    }

                    @Override
                    public void onUnavailable() {
                        PlayerController.getInstance().runToOutOfServiceState();
                    }

                    @Override
                    public void onFailure() {
                        // When the info fetch fails, the player still re-polls tasks as initial.
                        PlayerTaskManager.getInstance().fetchPlayerTasks(true);
                    }
                });
            } else {
                PlayerTaskManager.getInstance().fetchPlayerTasks(true);
            }
        } else if (taskId == CommandType.REMOTE_SCREENCAP.getCode()) {
            // The screenshot is keyed by the task record id, not by the command code.
            PlayerSnapshotManager.getInstance().captureCommandScreenshot(playTask.getId());
        } else if (taskId == CommandType.HAVE_TASK.getCode()) {
            // The server signals pending work, so this runs an immediate non-initial fetch outside
            // the timer.
            getInstance().fetchPlayerTasks(false);
        } else if (taskId == CommandType.INCREASE_VOLUME.getCode()) {
            DeviceUtils.adjustRaiseVolume();
        } else if (taskId == CommandType.REDUCE_VOLUME.getCode()) {
            DeviceUtils.adjustLowerVolume();
        }

        // Only records with a positive id get a completion report; for the others, reboot and
        // shutdown below never run.
        if (playTask.getId() > 0) {
            //上报完成状态
            PlayerRepository.getInstance()
                    .reportStatus(playTask.getId(), playTask.getType())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ApiResponse>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.e(TAG_TASK, "accept: ", e);
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onNext(ApiResponse apiResponse) {
                            //重启需要等待上报状态之后执行
                            if (taskId == CommandType.REBOOT_DEVICE.getCode()) {
                                if (AppUtils.isAppRootV2()) {
                                    DeviceUtils.reboot(Utils.getContext());
                                }
                            }

                            //关机需要等待上报状态之后执行
                            if (taskId == CommandType.SHUTDOWN_DEVICE.getCode()) {
                                if (AppUtils.isAppRootV2()) {
                                    DeviceUtils.shutdown(Utils.getContext());
                                }
                            }
                        }
                    });
        }

    }

    /**
     * 按任务类型分发执行任务
     *
     * @param tasks 待执行的任务
     */
    public synchronized void executeTasks(List<PlayTask> tasks, boolean offline) {
        // Tasks run in list order. A type that PushMessageType does not recognize is logged and
        // skipped.
        for (PlayTask playTask : tasks) {
            final PushMessageType pushMessageType = PushMessageType.fromCode(playTask.getType());
            if (pushMessageType == null) {
                Logger.e(TAG_TASK, "executePlayTask: task type not recognized!");
                continue;
            }
            // The description is used only for logging.
            String format = describeTask(playTask);
            Logger.d(TAG_TASK, "formatted taskContent:" + format);
            switch (pushMessageType) {
                case COMMAND:
                    //箱类命令
                    execCommand(playTask);
                    break;
                case SCREEN:
                    //点（位）播放
                    PlayerScreenManager.getInstance().downloadScreenMaterials(playTask);
                    // After screen or menu tasks, the plan items are refetched; their result is
                    // only logged.
                    fetchPlanItems();
                    break;
                case MENU:
                    //菜单
                    PlayMenuManager.getInstance().fetchMenu(playTask);
                    fetchPlanItems();
                    break;
                case PLAY_PLAN:
                    //传统布局
                    List<Screen> screens = PlayerRepository.getInstance().getScreensByTask(playTask);
                    // Each PLAY_PLAN task starts a new MonitorPlayerPlanTask over the task's
                    // screens.
                    MonitorPlayerPlanTask monitorPlayerPlanTask = new MonitorPlayerPlanTask(screens);
                    monitorPlayerPlanTask.start();
                    break;
                case EMERGENT:
                    //插播，中断播放
                    PlayerEmergentManager.getInstance().requestEmergentLayer(playTask);
                    break;
                case MATERIAL_DOWNLOAD_STATUS:
                    //上报素材下载情况
                    reportMaterialStatus(playTask);
                    break;
                case START_LIVE_PLAN:
                    //活动计划
                    LivePlanManager.getInstance().startPlayLivePlan(playTask);
                    break;
                case STOP_LIVE_PLAN:
                    //活动计划
                    LivePlanManager.getInstance().stopLivePlan();
                    // After a live plan stops, playback returns to the menu player, using the
                    // controller's ad play manager.
                    PlayMenuManager.getInstance().startMenuPlayer(PlayerController.getInstance().getAdPlayManager());
                    break;
                case PLAYING_STREAM:
                    StreamManager.getInstance().startStream(playTask);
                    break;
                case END_STREAM:
                    StreamManager.getInstance().stopStream();
                    break;
                default:
            }
        }
    }

    /**
     * Expects a type that PushMessageType.fromCode recognizes, as executeTasks checks before
     * calling. For commands it shows the command's description, or the raw taskId when the code is
     * unknown; for other types it always shows the raw taskId.
     */
    public String describeTask(PlayTask playTask) {
        PushMessageType pushMessageType = PushMessageType.fromCode(playTask.getType());
        String taskTypeDescription = pushMessageType.getDescription();
        String taskContentDescription = String.valueOf(playTask.getTaskId());
        if (pushMessageType.getCode() == PushMessageType.COMMAND.getCode()) {
            CommandType commandType = CommandType.fromCode(playTask.getTaskId());
            if (commandType != null) {
                taskContentDescription = commandType.getDescription();
            }
        }

        // Example result: the type's description, then " = ", then the command description or the
        // numeric id.
        return String.format("【任务】类型:%s = %s", taskTypeDescription, taskContentDescription);
    }

    /**
     * No subscribeOn or observeOn is applied, so the callbacks run on whatever thread the
     * repository's observable uses; the items are only logged.
     */
    public void fetchPlanItems() {
        PlayerRepository.getInstance().fetchPlanItems().subscribe(new Observer<List<PlanItem>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG_TASK, "onError: ", e);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(List<PlanItem> planItems) {
                Logger.d(TAG_TASK, "onNext: got on put plan size " + planItems.size());
            }
        });
    }

}
