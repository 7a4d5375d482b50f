/*
 * Player-side network calls built on the ApiManager singleton and reached through one lazily
 * created instance. Most methods read the player code from PlayerController when they are called,
 * so an Observable that was already built keeps the code it captured, even if the code changes
 * later. Fetches for a PlayTask add a doOnNext hook that calls reportTaskState, which starts a
 * second request after each successful result. Threading differs by method. Fire-and-forget
 * reports do their work on io and get callbacks on a new thread. Some returned Observables are
 * bound to io and the Android main thread, and the rest carry no schedulers at all.
 */
package com.torsania.player.sdk.api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.functions.Consumer;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.torsania.player.sdk.PlayerController;
import com.torsania.player.sdk.common.PushMessageType;
import com.torsania.player.sdk.store.PreferenceCache;
import com.torsania.player.sdk.dataRepository.remote.http.entities.ApiResponse;
import com.torsania.player.sdk.dataRepository.remote.http.entities.EmergentLayer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.JoinPlayerInfo;
import com.torsania.player.sdk.dataRepository.remote.http.entities.NetWork;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PackageVersion;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlanItem;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayLog;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayMenu;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayReserveVersion;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayTask;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayerInfo;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Screen;
import com.torsania.player.sdk.dataRepository.remote.http.entities.SnapshotLog;
import com.torsania.player.sdk.dataRepository.remote.http.entities.SystemInfo;
import com.torsania.player.sdk.dataRepository.remote.http.entities.UniScreenResponse;
import com.torsania.player.sdk.util.AppUtils;
import com.torsania.player.sdk.util.DeviceUtils;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.NetworkUtils;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;
import com.torsania.player.sdk.util.Utils;

import io.reactivex.Observable;
import io.reactivex.Observer;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.List;

/**
 * Thin facade over ApiManager that fills in the current player code from PlayerController. The
 * void report methods start their own call and only log the outcome. The methods returning an
 * Observable hand the call back to the caller.
 */
public class PlayerHttpApi {

    /**
     * Log tag for every logging callback below. Its text differs from the class name, so log
     * filters must match this exact string.
     */
    private String TAG = "PlayerHttpDataSource";

    /**
     * Holder idiom: the JVM builds INSTANCE only when getInstance first touches this nested class,
     * and class initialization runs once even under concurrent first calls, with no explicit
     * locking.
     */
    private static class SingletonHolder {
        private final static PlayerHttpApi INSTANCE = new PlayerHttpApi();
    }


    public static PlayerHttpApi getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Private, so getInstance is the only way to obtain the single instance.
     */
    private PlayerHttpApi() {
    }

    /**
     * Unlike most methods here, this takes playerCode from the caller instead of PlayerController.
     * It forwards every paging, filter and sort argument unchanged, and returns the Observable
     * unsubscribed and without schedulers.
     */
    public Observable<List<PlayTask>> fetchTasks(String playerCode, long planId, int pageNum, String keywords, String sortField,
                                        int sortType, boolean onlyNotStart, long nextStartId, int range, long nextEndId, int number) {
        return ApiManager.getInstance().fetchTasks(playerCode, planId, pageNum, keywords, sortField, sortType, onlyNotStart, nextStartId, range, nextEndId, number);
    }

    /**
     * Requests the live URL for task.getTaskId(). Each emitted URL triggers reportTaskState with
     * task.getId() as the id and task.getType() as the state. No report is sent if the fetch
     * errors or emits nothing. The report runs in its own subscription, so a failed report is only
     * logged and never reaches this stream.
     */
    public Observable<String> confirmTask(final PlayTask task) {
        String playerCode = PlayerController.getInstance().getPlayerCode();
        return ApiManager.getInstance().fetchLiveUrl(playerCode, task.getTaskId()).doOnNext(new Consumer<String>() {
            @Override
            public void accept(String url) {
                reportTaskState(task.getId(), task.getType());
            }
        });
    }

    /**
     * Same hook as confirmTask, but for menu lists. The state report fires once per emitted list,
     * and only after the caller subscribes.
     */
    public Observable<List<PlayMenu>> fetchMenus(final PlayTask task) {
        String playerCode = PlayerController.getInstance().getPlayerCode();
        return ApiManager.getInstance().fetchMenu(playerCode, task.getTaskId()).doOnNext(new Consumer<List<PlayMenu>>() {
            @Override
            public void accept(List<PlayMenu> returnObj) {
                reportTaskState(task.getId(), task.getType());
            }
        });
    }

    public Observable<Screen> fetchScreen(final PlayTask task) {
        String playerCode = PlayerController.getInstance().getPlayerCode();
        return ApiManager.getInstance().fetchScreenMaterial(playerCode, task.getTaskId()).doOnNext(new Consumer<Screen>() {
            @Override
            public void accept(Screen returnObj) {
                // An id of 0 skips the report. For example, a task with id 0 still gets its screen
                // material, but no state is sent for it. Any other id reports as in fetchMenus.
                if (task.getId() != 0) {
                    reportTaskState(task.getId(), task.getType());
                }
            }
        });
    }

    /**
     * Builds the registration payload from the device itself rather than from PlayerController.
     * heartBeatTime is the current wall-clock time in milliseconds at the moment this method runs,
     * not when the request is sent.
     */
    public Observable<String> registerDevice(String screenCode) {

        // The MAC address loses every '-' and ':' and is uppercased, so "aa:bb:cc:dd:ee:ff"
        // becomes "AABBCCDDEEFF". getMacAddress must return non-null here, or replaceAll throws
        // before any request is built.
        String deviceId = DeviceUtils.getMacAddress(Utils.getContext()).replaceAll("[-:]", "").toUpperCase();
        String sdkVersion = DeviceUtils.getOsVersion();
        String packageVersion = AppUtils.getAppVersionName();
        boolean isRoot = AppUtils.isAppRootV2();
        String manufacturer = DeviceUtils.getManufacturer();
        String modelName = DeviceUtils.getBuildModel();
        long heartBeatTime = System.currentTimeMillis();
        return ApiManager.getInstance().fetchMyCode(deviceId, screenCode, sdkVersion, packageVersion, isRoot, manufacturer, modelName, heartBeatTime);
    }


    /**
     * currentVersion is sent as given. No scheduler is set, so the caller chooses threads before
     * subscribing.
     */
    public Observable<PackageVersion> fetchPackageVersion(String currentVersion) {
        String playerCode = PlayerController.getInstance().getPlayerCode();
        return ApiManager.getInstance().fetchPackageVersion(playerCode, currentVersion);

    }

    /**
     * Same shape as fetchPackageVersion, but it queries the reserve image version.
     */
    public Observable<PlayReserveVersion> fetchReserveVersion(String currentVersion) {
        String playerCode = PlayerController.getInstance().getPlayerCode();
        return ApiManager.getInstance().fetchReserveImageVersion(playerCode, currentVersion);
    }

    /**
     * The only report method that checks the player code. If the code is null or empty, the push
     * token is not sent and nothing is logged.
     */
    public void reportStatus(String pushToken) {
        String playerCode = PlayerController.getInstance().getPlayerCode();
        if (TextUtils.isEmpty(playerCode)) return;
        // subscribeOn(io) runs the request on the I/O pool, and observeOn(newThread) delivers the
        // callbacks on a fresh thread, so these callbacks must not touch Android views.
        ApiManager.getInstance().reportPushToken(playerCode, pushToken)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onError(Throwable t) {
                        Logger.e(TAG, "onError: ", t);
                    }

                    @Override
                    public void onNext(ApiResponse returnObj) {
                        Logger.d(TAG, "onNext: " + returnObj.getCode());
                    }

                    @Override
                    public void onComplete() {

                    }

                    // The Disposable is dropped, so the caller cannot cancel this request. It runs
                    // until it succeeds or fails.
                    @Override
                    public void onSubscribe(Disposable b) {

                    }
                });
    }

    /**
     * Fire-and-forget state report used by the fetch methods' doOnNext hooks. It does not check
     * for an empty player code, so it sends whatever PlayerController holds.
     */
    public void reportTaskState(long taskId, short taskState) {
        String playerCode = PlayerController.getInstance().getPlayerCode();
        ApiManager.getInstance().answerTask(playerCode,taskId, taskState)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onError(Throwable t) {
                        Logger.e(TAG, "onError: ", t);
                    }

                    @Override
                    public void onNext(ApiResponse returnObj) {
                        Logger.d(TAG, "onNext: " + returnObj.getCode());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable b) {

                    }
                });
    }

    /**
     * Same request as reportTaskState, but returned unsubscribed, for callers that must wait on or
     * handle the response themselves.
     */
    public Observable<ApiResponse> uploadTaskState(long taskId, short taskState) {
        String playerCode = PlayerController.getInstance().getPlayerCode();
        return ApiManager.getInstance().answerTask(playerCode,taskId, taskState);
    }


    /**
     * Keyed by screen code only. No player code is sent.
     */
    public Observable<UniScreenResponse> fetchUniScreen(String screenCode) {
        return ApiManager.getInstance().fetchUniScreen(screenCode);
    }

    /**
     * Forwards to the plan-based lookup. taskId is boxed, so a null is passed to ApiManager as is.
     */
    public Observable<UniScreenResponse> fetchUniScreenById(String screenCode, Long taskId, int taskType) {
        return ApiManager.getInstance().fetchUniScreenByPlan(screenCode, taskId, taskType);
    }

    public void reportIp() {
        String playerCode = PlayerController.getInstance().getPlayerCode();
        String externalIp = null;
        // Keeps the IPv4 address of the last enabled network in the list. For example, with
        // networks A enabled, B disabled and C enabled, C's address is sent.
        for (NetWork net : NetworkUtils.getSimpleNetworks()) {
            if (net.getIsEnable()) {
                externalIp = net.getIpv4();
            }
        }
        // Ends without a request when no network is enabled, when the list is empty, or when the
        // chosen network has an empty address.
        if (TextUtils.isEmpty(externalIp)) {
            Logger.e(TAG, "reportPushIP: cannot get ipv4");
            return;
        }
        ApiManager.getInstance().reportIp(playerCode, externalIp)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onError(Throwable t) {
                        Logger.e(TAG, "onError: ", t);
                    }

                    @Override
                    public void onNext(ApiResponse returnObj) {
                        Logger.d(TAG, "onNext: " + returnObj.getCode());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Takes the player code from the caller, which allows a lookup for a code other than the
     * current one.
     */
    public Observable<PlayerInfo> fetchPlayerInfo(String playerCode) {
        return ApiManager.getInstance().fetchMyInfo(playerCode);
    }

    /**
     * The log list is passed to ApiManager unchanged, and the call starts only when the caller
     * subscribes.
     */
    public Observable<ApiResponse> uploadPlayLogs(List<PlayLog> returnObj) {
        String playerCode = PlayerController.getInstance().getPlayerCode();
        return ApiManager.getInstance().reportPlayLogs(playerCode, returnObj);
    }

    /**
     * Sends an alert with a numeric event id and a free-form parameter string. Like
     * reportTaskState, it skips the empty-code check.
     */
    public void reportEvent(int eventId, String eventParams) {
        String playerCode = PlayerController.getInstance().getPlayerCode();
        ApiManager.getInstance().reportAlertInfo(playerCode, eventId, eventParams)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onError(Throwable t) {
                        Logger.e(TAG, "onError: ", t);
                    }

                    @Override
                    public void onNext(ApiResponse returnObj) {
                        Logger.d(TAG, "onNext: " + returnObj.getCode());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }


    /**
     * Already scheduled: the request runs on io and the result arrives on the Android main thread,
     * so subscribers may update the UI directly.
     */
    public Observable<JoinPlayerInfo> joinPlayer() {
        return ApiManager.getInstance()
                .fetchJoinInfo(PlayerController.getInstance().getPlayerCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uploads the image at path as multipart part "imgFile", with the file name as the filename.
     * The local file is deleted in both onNext and onError.
     */
    public void reportSnapshot(final long taskId, final String path) {
        String playerCode = PlayerController.getInstance().getPlayerCode();
        File file = new File(path);
        // OkHttp reads a File body when it writes the request, not here. The file must therefore
        // still exist when the request runs, which is why it is deleted only in the callbacks
        // below.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part imgFile = MultipartBody.Part.createFormData("imgFile", file.getName(), requestFile);
        ApiManager.getInstance().reportSnapshot(playerCode, String.valueOf(taskId), imgFile)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Observer<ApiResponse>() {

                    @Override
                    public void onError(Throwable t) {
                        // Deleting on error too means a failed snapshot is lost rather than left
                        // for a later retry.
                        TorsaNiaFileUtil.deleteFile(path);
                        Logger.e(TAG, "reportSnapshot error", t);
                    }

                    @Override
                    public void onNext(ApiResponse returnObj) {
                        TorsaNiaFileUtil.deleteFile(path);
                        Logger.d(TAG, "reportSnapshot success");
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Serializes the log list into one JSON string with Gson and sends it with the file at imgPath
     * as part "zipFile". Unlike reportSnapshot, this method does not delete the file, so cleanup
     * is the caller's job.
     */
    public Observable<ApiResponse> uploadSnapshotLogs(List<SnapshotLog> returnObj, String imgPath) {
        String playerCode = PlayerController.getInstance().getPlayerCode();
        File file = new File(imgPath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part imgFile = MultipartBody.Part.createFormData("zipFile", file.getName(), requestFile);
        final String json = new Gson().toJson(returnObj);
        return ApiManager.getInstance().reportSnapshotLog(playerCode, json, imgFile);
    }

    /**
     * Reports task state after every emission, even when task.getId() is 0. This differs from
     * fetchScreen and fetchScreenPage, which skip id 0.
     */
    public Observable<EmergentLayer> fetchEmergentLayer(final PlayTask task) {
        String playerCode = PlayerController.getInstance().getPlayerCode();
        return ApiManager.getInstance().fetchEmergentLayer(playerCode, task.getTaskId()).doOnNext(new Consumer<EmergentLayer>() {
            @Override
            public void accept(EmergentLayer returnObj) {
                reportTaskState(task.getId(), task.getType());
            }
        });
    }

    /**
     * The SystemInfo object is handed to ApiManager as is. No scheduler is set.
     */
    public Observable<ApiResponse> uploadSystemInfo(SystemInfo returnObj) {
        String playerCode = PlayerController.getInstance().getPlayerCode();
        return ApiManager.getInstance().reportSystemInfo(playerCode, returnObj);
    }

    /**
     * Fire-and-forget progress report for one task. progress and duration are forwarded without
     * any range check.
     */
    public void reportPlayProgress(final long taskId, int progress, int duration) {
        String playerCode = PlayerController.getInstance().getPlayerCode();
        ApiManager.getInstance().reportMaterialStatus(playerCode, taskId, progress, duration)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onError(Throwable t) {
                        Logger.e(TAG, "onError: ", t);
                    }

                    @Override
                    public void onNext(ApiResponse returnObj) {
                        Logger.d(TAG, "onNext: " + returnObj.getCode());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Sends no player code. The boxed arguments may be null and are forwarded as is. The Long
     * result is delivered on the main thread.
     */
    public Observable<Long> uploadLocation(String gps, String phoneInfo, String cellInfo, String wifiInfo, Double lat, Double lon, Long time,
                                  String provide, Integer poi, Integer lppName) {
        return ApiManager.getInstance().submitPosition(gps, phoneInfo, cellInfo, wifiInfo, lat, lon, time, provide, poi, lppName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Passes source, resourceName and createTime to ApiManager.submitTelephone, runs the call on
     * io, and delivers its String result on the main thread.
     */
    public Observable<String> fetchResource(String source, String resourceName, String createTime) {
        return ApiManager.getInstance().submitTelephone(source, resourceName, createTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Screen> fetchScreenPage(final PlayTask task, Integer page, Integer pageSize) {
        String playerCode = PlayerController.getInstance().getPlayerCode();
        // Paged version of fetchScreen on the live-material endpoint, with the same id-0 skip. The
        // doOnNext sits before observeOn, so the report is triggered off the main thread.
        return ApiManager.getInstance().fetchLiveScreenMaterial(playerCode, task.getTaskId(), page, pageSize).doOnNext(new Consumer<Screen>() {
            @Override
            public void accept(Screen returnObj) {
                if (task.getId() != 0) {
                    reportTaskState(task.getId(), task.getType());
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ApiResponse> updateLivePlan(final Long liveId, final Short appId, Integer beginPos, Integer pageSize,
                                         final Long planLoopNo, final Integer moudleId) {

        String playerCode = PlayerController.getInstance().getPlayerCode();
        // For each response, sends a task-state report for liveId with the STOP_LIVE_PLAN code.
        // liveId therefore serves as the task id in that report.
        return ApiManager.getInstance().reportLiveEvent(playerCode, liveId, appId, beginPos, pageSize, planLoopNo, moudleId)
                .doOnNext(new Consumer<ApiResponse>() {
                    @Override
                    public void accept(ApiResponse s) {
                        reportTaskState(liveId, PushMessageType.STOP_LIVE_PLAN.getCode());
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uploads the file for a live session as part "imgFile" with media type "file/file". The file
     * is not deleted afterwards.
     */
    public Observable<ApiResponse> uploadFile(Long liveId, File file) {
        String playerCode = PlayerController.getInstance().getPlayerCode();
        RequestBody requestFile = RequestBody.create(MediaType.parse("file/file"), file);
        MultipartBody.Part imgFile = MultipartBody.Part.createFormData("imgFile", file.getName(), requestFile);
        return ApiManager.getInstance().reportLiveSnapshot(playerCode, liveId, imgFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Asks for the plan that fits the ad width and height held by PlayerController, then caches
     * the result in the plan preference store under the key "on_put_plan".
     */
    public Observable<List<PlanItem>> fetchPlanItems() {
        String playerCode = PlayerController.getInstance().getPlayerCode();
        Integer width = PlayerController.getInstance().getAdWidth();
        Integer height = PlayerController.getInstance().getAdHeight();
        return ApiManager.getInstance().fetchPositionPuttingPlan(playerCode, width, height)
                .doOnNext(new Consumer<List<PlanItem>>() {
                    @Override
                    public void accept(List<PlanItem> it) {
                        // Cache a non-empty plan as JSON
                        if (it.size() > 0) {
                            // The write happens on the io side, before observeOn. An empty
                            // response skips the write, so it leaves any earlier cached plan under
                            // this key untouched.
                            PreferenceCache.getPlanStore().putString("on_put_plan", new Gson().toJson(it));
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
