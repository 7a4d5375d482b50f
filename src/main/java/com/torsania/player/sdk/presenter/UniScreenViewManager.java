/*
 * Keeps several joined screens showing the same material in step. On the sending side,
 * sendMaterialPlayObj shows a material locally, sends its plan id and index to every other screen
 * in positions, and once enough replies arrive calls play() locally and sends the play request to
 * every screen. On the receiving side, registerHttpRoutes serves the two routes those URLs point
 * at: one rebuilds the PlayObj from the cached or stored Screen and shows it, and the other calls
 * play(). The player view is created lazily on the container's UI thread, and a ReentrantLock
 * guards it across HTTP, Rx and caller threads.
 */
package com.torsania.player.sdk.presenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.torsania.player.sdk.api.PlayerHttpApi;
import com.torsania.player.sdk.common.MessageEvent;
import com.torsania.player.sdk.common.ScreenType;
import com.torsania.player.sdk.dataRepository.remote.http.entities.JoinPlayerInfo;
import com.torsania.player.sdk.dataRepository.remote.http.entities.JoinScreenPosition;
import com.torsania.player.sdk.dataRepository.remote.http.entities.MaterialItem;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Screen;
import com.torsania.player.sdk.dataRepository.remote.http.entities.UniScreenResponse;
import com.torsania.player.sdk.menu.PlayObj;
import com.torsania.player.sdk.manager.SnackbarHelper;
import com.torsania.player.sdk.store.PlayerRepository;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.RxBus;
import com.torsania.player.sdk.view.playerViews.layer.UniScreenAdLayerView;

import io.reactivex.Observer;

import spark.Request;
import spark.Response;
import spark.Route;
import spark.Spark;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.ReentrantLock;

public class UniScreenViewManager {
    private Context context;
    private FrameLayout container;
    private UniScreenAdLayerView playerView;
    /**
     * Screens keyed by plan id, filled lazily by the /sendMaterialPlayObj route; the map is
     * synchronized because Spark request threads and the main-thread event handler both use it.
     */
    private Map<Long, Screen> screenCache;
    /**
     * Every joined screen except the one with sort 1, which receives no requests.
     */
    private List<JoinScreenPosition> positions;
    /**
     * Number of replies needed before play is triggered; it is set to the position count minus
     * one.
     */
    private int targetCount;
    /**
     * Reset to 0 by each sendMaterialPlayObj call and increased by each successful reply.
     */
    private int responseCount = 0;
    private Disposable subscription;
    /**
     * Serialises work on playerView; because it is reentrant, a thread holding it through
     * tryAcquire can still call displayMaterial or play.
     */
    private ReentrantLock lock = new ReentrantLock();

    /**
     * Returns at once: true if the lock was free or already held by this thread, false otherwise.
     * A true result has to be matched by release on the same thread, because unlock from any other
     * thread throws IllegalMonitorStateException.
     */
    public boolean tryAcquire(){
        return lock.tryLock();
    }

    public void release(){
        lock.unlock();
    }

    /**
     * Blocks until the lock is free, so a display never overlaps play() or another display.
     */
    private void displayMaterial(PlayObj playObj){
        try {
            lock.lock();
            playerView.prepareMaterial(playObj);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Spark.stop shuts down the process-wide Spark server, so both routes stop answering; the
     * subscription is disposed last, so no later event reaches the torn-down views.
     */
    public void destroy() {
        Spark.stop();
        clearScreens();
        screenCache.clear();
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    public UniScreenViewManager(FrameLayout container, final JoinPlayerInfo joinPlayerInfo){
        // Example: positions with sort 1, 2 and 3 give targetCount 2 and two entries in positions.
        targetCount = joinPlayerInfo.getPositionList().size() - 1;
        positions = new ArrayList<>();
        for(JoinScreenPosition position : joinPlayerInfo.getPositionList()){
            if(position.getSort().intValue() == 1) continue;
            // Port 4567 and these paths match the routes registered by registerHttpRoutes.
            position.setSendPlayObjUrl(String.format("http://%s:4567/sendMaterialPlayObj",position.getIp()));
            position.setSendPlayUrl(String.format("http://%s:4567/sendPlay",position.getIp()));
            positions.add(position);
        }
        this.container = container;
        this.context = container.getContext();
        screenCache = Collections.synchronizedMap(new HashMap<Long, Screen>());
        final String tag = UniScreenViewManager.class.getSimpleName();
        // observeOn delivers events on the main thread, where views may be changed; type 9 drops
        // cached screens so the next request reloads them from PlayerRepository, type 8 removes
        // the views, and other types are ignored.
        subscription = RxBus.getInstance().toObserverable(MessageEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MessageEvent>() {
                    @Override
                    public void accept(MessageEvent messageEvent) {
                        Logger.d(tag, "eventListener: receive torsaniaPlayerViewEvent=" + messageEvent.getType());
                        if (container == null) {
                            Logger.e(tag, "eventListener: torsaniaPlayerView have not set yet");
                            return;
                        }
                        switch (messageEvent.getType()) {
                            case 9:
                                screenCache.clear();
                                break;
                            case 8:
                                clearScreens();
                                break;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.e(tag, "onError: ", throwable);
                    }
                });
    }

    public void registerHttpRoutes(){
        Spark.get("/sendMaterialPlayObj", new Route() {
            @Override
            public Object handle(Request request, Response response) {
                // Route handlers run on Spark's request threads, which can't create views, so
                // creation is posted to the container's UI thread and this thread waits on the
                // latch until it is done; if interrupted, it carries on without waiting.
                if(playerView == null) {
                    final CountDownLatch latch = new CountDownLatch(1);
                    container.post(new Runnable() {
                        @Override
                        public void run() {
                            createPlayerView();
                            latch.countDown();
                        }
                    });
                    try {
                        latch.await();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Request threads start without a Looper; it is prepared only once per thread
                // because Looper.prepare throws when a Looper already exists.
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                String planId = request.queryParams("planId");
                int index = Integer.parseInt(request.queryParams("index"));
                // planId and index come from query parameters; a missing or non-numeric value
                // throws from Long.valueOf or Integer.parseInt.
                Screen screen = screenCache.get(Long.valueOf(planId));
                if (screen == null) {
                    // On a cache miss the screen is loaded from PlayerRepository and stored for
                    // later requests of the same plan.
                    screen = PlayerRepository.getInstance().getTaskScreen(Long.valueOf(planId));
                    screenCache.put(Long.valueOf(planId), screen);
                }
                // The material is the index-th item of the screen's first layer; an index past the
                // end of the list throws IndexOutOfBoundsException.
                MaterialItem materialItem = screen.getLayerList().get(0).getItemList().get(index);
                // Copies screen and material fields into the PlayObj that is handed to the player
                // view.
                PlayObj playObj = new PlayObj();
                playObj.setLayerType(ScreenType.fromId(screen.getScrId()));
                playObj.setSequence(screen.getPlanId());
                playObj.setEndTime(screen.getScrId());
                playObj.setDurationSeconds(materialItem.getDuration());
                playObj.setGroupId(materialItem.getMatId());
                playObj.setName(materialItem.getMatUrl());
                playObj.setMaterialInfo(materialItem.getMatMD5());
                playObj.setTimeSpan(materialItem.getMatSize());
                playObj.setLoopCount(materialItem.getMatType());
                playObj.setThumbnail(materialItem.getContentType());
                playObj.setZIndex(materialItem.getPdfDuration());
                playObj.setTypeCode(materialItem.getDynamicEffects());
                playObj.setResourcePath(materialItem.getMatMD5());
                displayMaterial(playObj);
                UniScreenResponse response1 = new UniScreenResponse();
                response1.setCode(0);
                response1.setMessage("ok");
                Logger.d(UniScreenViewManager.class.getSimpleName(), "handle: response");
                // Replies with code 0 and message ok as JSON; in sendMaterialPlayObj the sender
                // counts this reply in onNext.
                return new Gson().toJson(response1);
            }
        });
        Spark.get("/sendPlay", new Route() {
            @Override
            public Object handle(Request request, Response response) {
                // Answers ok right after the stop is posted; the reply doesn't wait for the view
                // to act.
                play();
                UniScreenResponse response1 = new UniScreenResponse();
                response1.setCode(0);
                response1.setMessage("ok");
                return new Gson().toJson(response1);
            }
        });
    }

    /**
     * Releases and nulls the view so the next send creates a fresh one; removeAllViews changes the
     * view tree, which Android allows only on the UI thread, where the event handler runs.
     */
    public void clearScreens(){
        Logger.d(UniScreenViewManager.class.getSimpleName(), "removeAllScreenLayout: ");
        if (playerView != null) {
            playerView.release();
            playerView = null;
        }
        container.removeAllViews();
    }

    /**
     * Sends one play request per position without waiting for the replies; each failing screen
     * shows its own snackbar.
     */
    public void sendPlayToAll(){
        for(JoinScreenPosition position : positions){
            PlayerHttpApi.getInstance()
            .fetchUniScreen(position.getSendPlayUrl())
            .subscribe(new Observer<UniScreenResponse>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(UniScreenResponse computerInfoResponse) {
                    Logger.d(UniScreenViewManager.class.getSimpleName(), "onNext: ");
                }

                @Override
                public void onError(Throwable e) {
                    Logger.e(UniScreenViewManager.class.getSimpleName(), "sendPlayToAll onError: ", e);
                    SnackbarHelper.getInstance().showSnackbar(container,"联屏失败");
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Both callers post this to the container's UI thread; the view fills the whole container.
     */
    public void createPlayerView(){
        playerView = new UniScreenAdLayerView(context);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
               );
        container.addView(playerView, params1);
    }

    public void sendMaterialPlayObj(final PlayObj playObj){
        final String TAG = UniScreenViewManager.class.getSimpleName();
        Logger.d(TAG, "sendMaterialPlayObj: ");
        // Same lazy creation as in the route, with a second null check inside the posted task so
        // that two waiting callers can't each add a view.
        if(playerView == null) {
            final CountDownLatch latch = new CountDownLatch(1);
            container.post(new Runnable() {
                @Override
                public void run() {
                    if (playerView == null) {
                        createPlayerView();
                    }
                    latch.countDown();
                }
            });
            try {
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
                // the player thread was stopped: it ends at its next wait
                Thread.currentThread().interrupt();
                return;
            }
        }
        displayMaterial(playObj);
        // Counting restarts for this material; replies still arriving from an earlier send add to
        // the same counter.
        responseCount = 0;
        for(JoinScreenPosition position : positions){
            PlayerHttpApi.getInstance()
                    .fetchUniScreenById(position.getSendPlayObjUrl(),playObj.getSequence(),playObj.getIndex())
                    .subscribe(new Observer<UniScreenResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(UniScreenResponse computerInfoResponse) {
                            Logger.d(TAG, "sendMaterialPlayObj: "+computerInfoResponse.getMessage());
                            // Example: with targetCount 2, the second reply calls play and
                            // sendPlayToAll; an error reply never increments the count, so if
                            // errors keep it below targetCount, neither call happens for this
                            // material.
                            responseCount++;
                            // 返回数 >= 配置的副屏数 - 1，就发送play
                            if(responseCount >= targetCount){
                                Logger.d(TAG, "sendMaterialPlayObj: play");
                                play();
                                sendPlayToAll();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.e(TAG, "onError: ", e);
                            SnackbarHelper.getInstance().showSnackbar(container,"联屏失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * The lock is held only while posting; stop then runs later on the view's UI thread, outside
     * the lock.
     */
    public void play(){
        try {
            lock.lock();
            playerView.post(new Runnable() {
                @Override
                public void run() {
                    playerView.stop();
                }
            });
        } finally {
            lock.unlock();
        }
    }
}
