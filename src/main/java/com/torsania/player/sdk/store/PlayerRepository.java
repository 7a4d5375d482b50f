/*
 * Single entry point that combines the HTTP API (remote) and the database data source (local) for
 * screens, menus, plan items, reserve versions, emergent layers, download records and logs. Most
 * methods forward straight to one side. fetchScreen, loadPlayMenus and fetchReserveVersion are
 * cache-first: they concatenate a local source with a remote one and keep only the first emitted
 * item. The remote request is made only when the local source completes empty, and each remote
 * result is saved locally as it passes. loadPlayMenus also records the task id in the main
 * preference store, and getCachedMenus later reads that id back.
 */
package com.torsania.player.sdk.store;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.torsania.player.sdk.common.ErrorCode;
import com.torsania.player.sdk.dataRepository.local.datasource.PlayerDatabaseDataSource;
import com.torsania.player.sdk.dataRepository.local.prefs.PreferenceStore;
import com.torsania.player.sdk.dataRepository.remote.http.entities.ApiResponse;
import com.torsania.player.sdk.dataRepository.remote.http.entities.EmergentLayer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.JoinPlayerInfo;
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
import com.torsania.player.sdk.dataRepository.remote.httpdownload.entities.DownInfo;
import com.torsania.player.sdk.api.PlayerHttpApi;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;
import java.util.NoSuchElementException;

public class PlayerRepository {
    /**
     * Obtained once in the constructor and used by every remote call below.
     */
    private final PlayerHttpApi remote;
    private final PlayerDatabaseDataSource local;

    /**
     * Public, so instances can be created apart from the one getInstance returns.
     */
    public PlayerRepository() {
        remote = PlayerHttpApi.getInstance();
        local = PlayerDatabaseDataSource.getInstance();
    }

    /**
     * Holder idiom: the JVM builds the instance when InstanceHolder is first touched, which
     * happens on the first call here, and class initialisation makes that creation thread-safe.
     */
    public static PlayerRepository getInstance() {
        return InstanceHolder.instance;
    }

    public void clearCache() {
        remote.reportIp();
    }

    public void reportMessage(String message) {
        remote.reportStatus(message);
    }

    //=============================Plan Module==============================
    public Observable<PlayerInfo> fetchPlayerInfo(String deviceId) {
        return remote.fetchPlayerInfo(deviceId);
    }

    /**
     * Local lookup by task comes first; the network is asked only if the database emits nothing.
     */
    public Observable<Screen> fetchScreen(final PlayTask task) {
        Observable<Screen> localSource = local.getScreenByTask(task);
        Observable<Screen> remoteSource = remote.fetchScreen(task)
                .doOnNext(new Consumer<Screen>() {
                    @Override
                    public void accept(Screen screen) {
                        // The fetched screen is saved under task.getId(), so the next call for the
                        // same task is served locally.
                        saveScreen(task, screen);
                    }
                });
        // concatArray subscribes to remoteSource only after localSource completes, and
        // firstElement disposes after one item. If the local source emits, no request is sent. If
        // neither source emits, the result completes with no items and no error.
        return Observable.concatArray(new ObservableSource[]{localSource, remoteSource}).firstElement().toObservable();
    }

    public Screen getScreenById(long screenId) {
        return local.getScreenByScrId(screenId);
    }

    public Screen getTaskScreen(long id) {
        return local.getScreenByPlanId(id);
    }

    public List<Screen> getAllScreens() {
        return local.getAllScreens();
    }

    /**
     * The key is task.getId(), not getTaskId() as in loadPlayMenus and getScreensByTask.
     */
    public void saveScreen(PlayTask task, Screen screen) {
        long taskId = task.getId();
        local.saveScreen(taskId, screen);
    }

    public Observable<List<PlayMenu>> loadPlayMenus(PlayTask task) {
        // getTaskId() is read once into a final local so the anonymous classes below can capture
        // it.
        final long taskId = task.getTaskId();
        Observable<List<PlayMenu>> localSource = local.getMenuObservable(task);
        Observable<List<PlayMenu>> remoteSource = remote.fetchMenus(task)
                .doOnNext(new Consumer<List<PlayMenu>>() {
                    @Override
                    public void accept(List<PlayMenu> menus) {
                        saveMenus(taskId, menus);
                        // Remembers which task the stored menus belong to; getCachedMenus reads
                        // this key to find them without a PlayTask.
                        PreferenceCache.getMainStore().putLong("menu_task_id", taskId);
                    }
                })
                .observeOn(Schedulers.io());
        // The map runs only when a list is emitted. A null or empty list becomes a
        // NoSuchElementException error, while two empty sources just complete with no items.
        return Observable.concatArray(new ObservableSource[]{localSource, remoteSource}).firstElement().toObservable().map(new Function<List<PlayMenu>, List<PlayMenu>>() {
            @Override
            public List<PlayMenu> apply(List<PlayMenu> menus) throws Exception {
                return checkMenus(menus);
            }

            private List<PlayMenu> checkMenus(List<PlayMenu> menus) {
                if (menus == null || menus.size() == 0) {
                    throw new NoSuchElementException("No menu found with taskId " + taskId);
                }
                return menus;
            }
        });
    }

    public List<PlayMenu> getCachedMenus() {
        PreferenceStore pref = PreferenceCache.getMainStore();
        // The value read for a missing key is passed to the local lookup unchanged.
        long lastTaskId = pref.getLongOrMinusOne("menu_task_id");
        return local.getMenusByTask(lastTaskId);
    }

    public List<PlanItem> getPlanItems() {
        List<PlanItem> itemList = local.getPlanItems();
        return itemList;
    }

    public Observable<List<PlanItem>> fetchPlanItems() {
        return remote.fetchPlanItems();
    }

    public List<Screen> getScreensByTask(PlayTask task) {
        // Reports the task's id and type to the server before the local query; the return value of
        // that call is not used.
        remote.reportTaskState(task.getId(), task.getType());

        long taskId = task.getTaskId();
        // The lookup uses getTaskId(), while the remote report above uses getId().
        return local.getScreensByPlanId(taskId);
    }

    public Observable<String> fetchTaskData(PlayTask task) {
        return remote.confirmTask(task);
    }

    public Observable<PackageVersion> fetchPackageVersion(String name) {
        return remote.fetchPackageVersion(name);
    }

    public DownInfo getDownInfo(String taskId) {
        return local.getDownInfo(taskId);
    }

    public void saveDownInfo(DownInfo downInfo) {
        local.saveDownInfo(downInfo);
    }

    public void deleteDownInfo(DownInfo downInfo) {
        local.deleteDownInfo(downInfo);
    }

    //=============================Menu Module==============================
    public void saveMenus(long taskId, List<PlayMenu> menus) {
        local.saveMenuList(taskId, menus);
    }

    //=============================EmergentLayer Module==============================
    public PlayReserveVersion getReserveVersion(String deviceId) {
        return local.getPlayReserveVersion(deviceId);
    }

    public Observable<PlayReserveVersion> fetchReserveVersion(final String deviceId) {
        // Emits the stored version only when one exists, and always completes. This lets the
        // concatenation below fall through to the remote source when nothing is stored.
        Observable<PlayReserveVersion> localSource = Observable.create(new ObservableOnSubscribe<PlayReserveVersion>() {

            @Override
            public void subscribe(ObservableEmitter<PlayReserveVersion> emitter) {
                PlayReserveVersion deviceTask = getReserveVersion(deviceId);
                if (deviceTask != null) {
                    emitter.onNext(deviceTask);
                }

                emitter.onComplete();
            }
        }).doOnNext(new Consumer<PlayReserveVersion>() {
            @Override
            public void accept(PlayReserveVersion deviceTask) throws Exception {
            }
        }).subscribeOn(Schedulers.io());


        Observable<PlayReserveVersion> remoteSource = remote.fetchReserveVersion(deviceId).doOnNext(new Consumer<PlayReserveVersion>() {
            @Override
            public void accept(PlayReserveVersion deviceTask) {
                // Each version received from the server is stored, so the next call returns it
                // from the local source.
                local.savePlayReserveVersion(deviceTask);
            }
        });

        return Observable.concatArray(new ObservableSource[]{localSource, remoteSource}).firstElement().toObservable();
    }

    public List<EmergentLayer> getEmergentLayers() {
        List<EmergentLayer> layerList = local.getAllEmergentLayers();
        return layerList;
    }

    public List<EmergentLayer> getEmergentLayersByTask(long taskId) {
        return local.getEmergentLayersByTime(taskId);
    }

    public Observable<EmergentLayer> fetchEmergentLayer(PlayTask task) {
        return remote.fetchEmergentLayer(task);
    }


    public void deleteTask(long taskId) {
        local.deleteScreenByScrId(taskId);
    }

    public void saveEmergentLayer(EmergentLayer layer) {
        local.saveEmergentLayer(layer);
    }

    public EmergentLayer getEmergentLayer(long taskId) {
        return local.getEmergentLayerById(taskId);
    }

    /**
     * The id is boxed to Long before being passed to the local source, whose result is returned as
     * is.
     */
    public boolean deleteEmergentLayer(long taskId){
        return local.deleteEmergentLayer(Long.valueOf(taskId));
    }
    //=============================Tasks entry Module==============================
    public Observable<List<PlayTask>> fetchPlayTasks(String mac, long planId, int page, String taskId, String position, int formatX, boolean showLayer
            , long rotate, int pageSize, long pageIndex, int seq) {
        // All eleven arguments go to fetchTasks in the same order, unchanged.
        return remote.fetchTasks(mac, planId, page, taskId, position, formatX, showLayer, rotate, pageSize, pageIndex, seq);
    }

    //=============================LogSync Module==============================
    public Observable<ApiResponse> uploadSnapshots(List<SnapshotLog> snapshots, String filePath) {
        return remote.uploadSnapshotLogs(snapshots, filePath);
    }

    public void deleteSnapshotLog(SnapshotLog snapshot) {
        local.deleteSnapshotLog(snapshot);
    }

    public void saveSnapshotLog(SnapshotLog snapshot){
        local.saveSnapshotLog(snapshot);
    }

    public List<SnapshotLog> getSnapshotLogs(){
        return local.getAllSnapshotLogs();
    }

    public Observable<ApiResponse> uploadPlayLogs(List<PlayLog> playLogs) {
        return remote.uploadPlayLogs(playLogs);
    }

    public void savePlayLogs(List<PlayLog> playLogs) {
        local.savePlayLogs(playLogs);
    }

    public List<PlayLog> getPlayLogs(){
        // Returns whatever pollPlayLogs returns; this method adds no filtering.
        return local.pollPlayLogs();
    }

    public Observable<ApiResponse> uploadSystemInfo(SystemInfo info) {
        return remote.uploadSystemInfo(info);
    }

    public void saveEventLog(ErrorCode code) {
        // Splits the ErrorCode into its numeric code and description and passes them to saveLog.
        saveLog(code.getCode(), code.getDescription());
    }

    public void saveLog(int logType, String logContent) {
        // Nothing is written locally: the log goes straight to remote.reportEvent.
        remote.reportEvent(logType, logContent);
    }

    public void saveValue(long itemId, String reportValue){
        // Like saveLog, this sends the value to the server through reportSnapshot and stores
        // nothing.
        remote.reportSnapshot(itemId, reportValue);
    }

    public void reportProgress(long id, int percent, int width) {
        remote.reportPlayProgress(id, percent, width);
    }

    public Observable<JoinPlayerInfo> fetchJoinPlayerInfo() {
        return remote.joinPlayer();
    }


    public Observable<ApiResponse> reportStatus(long taskId, short status) {
        return remote.uploadTaskState(taskId, status);
    }

    public void startSync() {
        // clearAll runs on a new thread and the method returns at once, so callers cannot tell
        // when the clearing has finished.
        new Thread(new Runnable() {
            @Override
            public void run() {
                local.clearAll();
            }
        }).start();
    }
    
    public Observable<Long> submitPlayRecord(String token, String sid, String taskId, String planId, Double speed, Double bearing
            , Long heading, String playCount
            , Integer index, Integer count) {
        return remote.uploadLocation(token, sid, taskId, planId, speed, bearing, heading, playCount, index, count);
    }
    
    public Observable<String> registerDevice(String model, String sdkVersion, String duid) {
        // Forwards to remote.fetchResource. The remote method named registerDevice is the one used
        // by fetchRemoteString.
        return remote.fetchResource(model, sdkVersion, duid);
    }
    
    public Observable<Screen> fetchScreens(PlayTask task, Integer displayFormatX, Integer siteId) {
        return remote.fetchScreenPage(task, displayFormatX, siteId);
    }
    
    public Observable<ApiResponse> reportPlayState(Long pageIndex, Short planId, Integer taskId, Integer disPositionX, Long disPositionY, Integer ppi) {
        return remote.updateLivePlan(pageIndex, planId, taskId, disPositionX, disPositionY, ppi);
    }
    
    public Observable<ApiResponse> uploadFile(Long id, File file) {
        return remote.uploadFile(id, file);
    }
    
    public Observable<String> fetchRemoteString(String canvasKey) {
        // The only method here that delivers on the Android main thread: the request is subscribed
        // on the IO scheduler and results arrive on the main thread, so subscribers may touch
        // views.
        return remote.registerDevice(canvasKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //=============================Static Methods & Inner Static Classes==============================

    private static class InstanceHolder {
        private static PlayerRepository instance = new PlayerRepository();
    }
}
