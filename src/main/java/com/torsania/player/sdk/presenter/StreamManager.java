/*
 * Starts and stops live streams as a lazily created singleton. startStream ignores a task whose id
 * equals the current one. Otherwise it records the id both in currentLiveId and under
 * "current_live_id" in the main preference store, then fetches the task's data and passes the
 * resulting string to the ad play manager's onStatusChanged on the main thread. stopStream takes
 * the id from the preference store, not the field, and reports END_STREAM for it. It then tells
 * the ad play manager that playing changed and to stop, stops the menu, and resets both records to
 * -1.
 */
package com.torsania.player.sdk.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.torsania.player.sdk.PlayerController;
import com.torsania.player.sdk.common.PushMessageType;
import com.torsania.player.sdk.dataRepository.remote.http.entities.ApiResponse;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayTask;
import com.torsania.player.sdk.menu.MenuManagerLocator;
import com.torsania.player.sdk.store.PlayerRepository;
import com.torsania.player.sdk.store.PreferenceCache;
import com.torsania.player.sdk.util.Logger;

import io.reactivex.Observer;

public class StreamManager {

    /**
     * -1 marks that no stream is running; stopStream resets it to this value.
     */
    private long currentLiveId = -1;

    private static class InstanceHolder {
        private static StreamManager instance = new StreamManager();
    }

    public static StreamManager getInstance() {
        return InstanceHolder.instance;
    }



    public void startStream(final PlayTask task) {
        // Same id as the running stream: nothing is fetched again.
        if (task.getTaskId() == currentLiveId) {
            return;
        }
        currentLiveId = task.getTaskId();
        PreferenceCache.getMainStore().putLong("current_live_id", task.getTaskId());
        fetchStreamUrl(task);
    }

    private StreamManager() {
    }

    private void fetchStreamUrl(PlayTask task) {
        PlayerRepository.getInstance().fetchTaskData(task)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        PlayerController.getInstance().getAdPlayManager().onStatusChanged(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.e("PlayerStreamManager", "accept: ", throwable);
                    }
                }).isDisposed();
    }

    public void stopStream() {
        // This local shadows the field; a negative stored id means no stream, so nothing is
        // reported or stopped.
        long currentLiveId = PreferenceCache.getMainStore().getLong("current_live_id");
        if (currentLiveId < 0) {
            // 当前未在播放直播
            return;
        }
        // The report is not awaited: the listener and menu calls below run right after
        // subscribing.
        PlayerRepository.getInstance().reportStatus(currentLiveId, PushMessageType.END_STREAM.getCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e("PlayerStreamManager", "accept: ", e);
                    }

                    @Override
                    public void onNext(ApiResponse apiResponse) {
                        Logger.d("PlayerStreamManager", "accept: " + apiResponse.getCode());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
        PlayerController.getInstance().getAdPlayManager().onPlayingChanged(true);
        PlayerController.getInstance().getAdPlayManager().onStop();
        // The menu is stopped only when a menu manager is present.
        if (MenuManagerLocator.getMenuManager() != null) {
            MenuManagerLocator.getMenuManager().stopMenu();
        }
        // Both records are reset so a later startStream for the same task fetches again and a
        // second stopStream returns early.
        this.currentLiveId = -1;
        PreferenceCache.getMainStore().putLong("current_live_id", -1L);
    }
}
