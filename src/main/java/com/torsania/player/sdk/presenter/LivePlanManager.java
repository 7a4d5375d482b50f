/*
 * Drives live plans as a lazily created singleton. startPlayLivePlan fetches the task's screens.
 * For each screen whose time range covers now, fetchLivePlan saves it and starts a
 * PlayLivePlanThread that sleeps until the screen's end; it also suspends the menu, hands a
 * ScreenNode to the ad play manager, reports START and begins a PLAYING report every two minutes.
 * When that thread wakes or is interrupted, it calls endPlayLivePlan, which stops the reports,
 * reports STOP, clears liveId, taskId, startTime and the playing flag, and posts onStop to the
 * main thread. A repeated start for the task already playing only republishes its screen.
 */
package com.torsania.player.sdk.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.os.Handler;
import android.os.Looper;

import com.torsania.player.sdk.PlayerController;
import com.torsania.player.sdk.common.PlayState;
import com.torsania.player.sdk.dataRepository.remote.http.entities.ApiResponse;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayTask;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Screen;
import com.torsania.player.sdk.manager.SystemInfoManager;
import com.torsania.player.sdk.menu.MenuManagerLocator;
import com.torsania.player.sdk.menu.ScreenNode;
import com.torsania.player.sdk.store.PlayerRepository;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.NetworkUtils;
import com.torsania.player.sdk.util.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.concurrent.TimeUnit;

public class LivePlanManager {

    /**
     * Set from the fetched screen and cleared to null when the plan ends; reportLiveEvent sends
     * liveId with every report.
     */
    private Long liveId;
    private Long taskId;
    /**
     * Milliseconds when the plan began; reported durations are counted from it, and it is reset to
     * 0 when the plan ends.
     */
    private long startTime;
    private boolean playing;
    private Disposable reportSubscription;
    private PlayLivePlanThread planThread;

    /**
     * Any earlier interval is disposed first, so repeated calls do not stack report streams.
     * Observable.interval emits first after two minutes, not immediately.
     */
    private void startIntervalReport() {
        cancelReport();
        reportSubscription = Observable.interval(2L, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        // 每两分钟上报一次
                        reportLiveEvent(PlayState.PLAYING);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.e("PlayerLivePlanManager", "startIntervalReportLiveLog accept: ", throwable);
                    }
                });
    }

    private void cancelReport() {
        if (reportSubscription != null && !reportSubscription.isDisposed()) {
            reportSubscription.dispose();
        }
    }

    /**
     * The JVM creates the instance once, when getInstance first touches this holder class.
     */
    private static class InstanceHolder {
        private static LivePlanManager instance = new LivePlanManager();
    }

    private LivePlanManager() {
    }

    public static LivePlanManager getInstance() {
        return InstanceHolder.instance;
    }

    private void fetchLivePlan(final PlayTask task) {
        int adWidth = PlayerController.getInstance().getAdWidth();
        int adHeight = PlayerController.getInstance().getAdHeight();
        PlayerRepository.getInstance().fetchScreens(task, adWidth, adHeight)
                .subscribe(new Observer<Screen>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e("PlayerLivePlanManager", "getLivePlanScreen onError: ", e);
                    }

                    @Override
                    public void onNext(Screen screen) {
                        // taskId and liveId are recorded before the time-range check, so a screen
                        // outside its range still updates them.
                        taskId = task.getTaskId();
                        liveId = screen.getLiveId();

                        // 活动时间范围
                        if (!TimeUtils.nowBetweenDateTimes(screen.getBeginTime(), screen.getEndTime())) {
                            Logger.e("PlayerLivePlanManager", "getLivePlanScreen onNext: not in dateTime");
                            return;
                        }

                        // Keeps the part before the first space of each date-time string as the
                        // screen's begin and end date.
                        String beginDate = screen.getBeginTime().split(" ")[0];
                        String endDate = screen.getEndTime().split(" ")[0];
                        screen.setBeginDate(beginDate);
                        screen.setEndDate(endDate);

                        PlayerRepository.getInstance().saveScreen(task, screen);

                        long startMills = TimeUtils.string2Millis(screen.getBeginTime());
                        long endMills = TimeUtils.string2Millis(screen.getEndTime());
                        long start = startMills / 1000;
                        long end = endMills / 1000;
                        // Milliseconds from now to the screen's end; the plan thread sleeps this
                        // long before ending the plan.
                        long playTime = endMills - System.currentTimeMillis();

                        // 到结束时间时结束直播计划
                        planThread = new PlayLivePlanThread(playTime);
                        planThread.start();
                        MenuManagerLocator.getMenuManager().suspendMenu();

                        ScreenNode screenNode = new ScreenNode(screen, start, end, false);

                        PlayerController.getInstance().getAdPlayManager().onScreenNodeChanged(screenNode, playTime);
                        Logger.d("PlayerLivePlanManager", "getLivePlanScreen: send create screen");
                        // startTime is set before the START report, so START carries a duration of
                        // 0 and later reports count from here.
                        startTime = System.currentTimeMillis();
                        reportLiveEvent(PlayState.START);
                        setPlaying(true);
                        startIntervalReport();

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    public void startPlayLivePlan(final PlayTask task) {
        // A repeated task while playing only refreshes the screen through republishLivePlan,
        // leaving the running thread and reports alone.
        if (playing && taskId == task.getTaskId()) {// 如果正在播放，重复的id
            Logger.d("PlayerLivePlanManager", "startPlayLivePlan: is playing, republish live screen");
            republishLivePlan(task);
            return;
        }
        // An interrupted PlayLivePlanThread still calls endPlayLivePlan, so joining it waits for
        // the old plan's STOP report and state reset before the new fetch. If this thread is
        // itself interrupted while joining, its flag is restored and the fetch still goes ahead.
        if (planThread != null && planThread.isAlive()) {
            planThread.interrupt();
            try {
                planThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fetchLivePlan(task);
    }

    /**
     * Saves the screen and resends its node with the remaining time. It runs without the
     * time-range check, a new end thread, the menu suspend or any reports.
     */
    public void republishLivePlan(final PlayTask task) {
        int adWidth = PlayerController.getInstance().getAdWidth();
        int adHeight = PlayerController.getInstance().getAdHeight();
        PlayerRepository.getInstance().fetchScreens(task, adWidth, adHeight)
                .subscribe(new Observer<Screen>() {
                    @Override
                    public void onError(Throwable e) {
                        Logger.e("PlayerLivePlanManager", "rePublish onError: ", e);
                    }

                    @Override
                    public void onNext(Screen screen) {
                        String beginDate = screen.getBeginTime().split(" ")[0];
                        String endDate = screen.getEndTime().split(" ")[0];
                        screen.setBeginDate(beginDate);
                        screen.setEndDate(endDate);
                        PlayerRepository.getInstance().saveScreen(task, screen);

                        long startMills = TimeUtils.string2Millis(screen.getBeginTime());
                        long endMills = TimeUtils.string2Millis(screen.getEndTime());
                        long start = startMills / 1000;
                        long end = endMills / 1000;
                        long playTime = endMills - System.currentTimeMillis();

                        ScreenNode screenNode = new ScreenNode(screen, start, end, false);
                        PlayerController.getInstance().getAdPlayManager().onScreenNodeChanged(screenNode, playTime);
                        Logger.d("PlayerLivePlanManager", "rePublish onNext: send create screen");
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
     * Runs on PlayLivePlanThread. STOP is reported before liveId and startTime are cleared, so it
     * carries the live id and the full duration. onStop is posted to the main Looper rather than
     * called on this thread.
     */
    private void endPlayLivePlan() {
        Logger.d("PlayerLivePlanManager", "endPlayLivePlan: ");
        cancelReport();
        reportLiveEvent(PlayState.STOP);
        liveId = null;
        taskId = null;
        setPlaying(false);
        startTime = 0;
        if (PlayerController.getInstance().getAdPlayManager() != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    PlayerController.getInstance().getAdPlayManager().onStop();
                }
            });
        }
    }

    private void reportLiveEvent(final PlayState state) {
        final long end = System.currentTimeMillis();
        final short code = state.getCode();
        // Whole seconds since startTime; e.g. 300500 ms after the start gives 300.
        final int duration = (int) ((end - startTime) / 1000);

        PlayerRepository.getInstance().reportPlayState(liveId, code, duration,
                NetworkUtils.getNetworkType().getCode(), System.currentTimeMillis() / 1000,
                SystemInfoManager.getInstance().getSignalStrength())
                .subscribe(new Observer<ApiResponse>() {
                    @Override
                    public void onNext(ApiResponse response) {
                        Logger.d("PlayerLivePlanManager", "reportLiveEvent onNext: " + response.getCode());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e("PlayerLivePlanManager", "reportLiveEvent onError: ", e);
                    }
                });
    }

    /**
     * Whether the sleep runs out or is interrupted, the plan is ended the same way.
     */
    private class PlayLivePlanThread extends Thread {
        private long sleepMillis;

        public PlayLivePlanThread(long sleepMillis) {
            this.sleepMillis = sleepMillis;
        }

        @Override
        public void run() {
            try {
                Thread.sleep(sleepMillis);
            } catch (InterruptedException e) {
                Logger.e("PlayerLivePlanManager", "PlayLivePlanThread: ", e);
            }
            endPlayLivePlan();
        }
    }

    /**
     * Interrupting the plan thread cuts its sleep short and so triggers endPlayLivePlan on that
     * thread; this method does not wait for it.
     */
    public void stopLivePlan() {
        if (PlayerController.getInstance().getAdPlayManager() != null) {
            PlayerController.getInstance().getAdPlayManager().onPlayingChanged(true);
        }
        if (planThread != null && planThread.isAlive()) {
            planThread.interrupt();
        }
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
