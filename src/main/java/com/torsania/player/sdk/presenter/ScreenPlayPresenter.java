/*
 * Turns screen nodes into views: a new node's layers are sorted by zindex, built into layer views
 * inside a new ScreenView, and placed by their left, top, width and height. Nodes arrive through
 * onNodeMessage and pass through a message handler to the synchronized onReceiveScreenNode. A new
 * screen is added beneath the current one, and AllLayersLoadedHandler and SwapScreenRunnable later
 * remove the old view and release layoutLock. RxBus events 8 and 9 stop playback or force the next
 * node to be rebuilt. The presenter also plays per-screen background audio, downloading it first
 * when absent, and opens click-through pages in a WebView that closes after 30 idle seconds.
 */
package com.torsania.player.sdk.presenter;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.torsania.player.sdk.PlayerController;
import com.torsania.player.sdk.common.MaterialType;
import com.torsania.player.sdk.common.MessageEvent;
import com.torsania.player.sdk.common.PlanType;
import com.torsania.player.sdk.common.WeakHandler;
import com.torsania.player.sdk.dataRepository.remote.http.entities.CScreenMonitorType;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Layer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.MaterialItem;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Screen;
import com.torsania.player.sdk.store.download.manager.DownloadInfoManager;
import com.torsania.player.sdk.manager.PlayerSnapshotManager;
import com.torsania.player.sdk.menu.LayerType;
import com.torsania.player.sdk.menu.MenuManagerLocator;
import com.torsania.player.sdk.menu.ScreenNode;
import com.torsania.player.sdk.menu.ScreenNodeMessage;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;
import com.torsania.player.sdk.util.RxBus;
import com.torsania.player.sdk.util.Utils;
import com.torsania.player.sdk.view.playerViews.ScreenView;
import com.torsania.player.sdk.view.playerViews.layer.AdLayerView;
import com.torsania.player.sdk.view.playerViews.layer.FixedImageLayerView;
import com.torsania.player.sdk.view.playerViews.layer.LayerView;
import com.torsania.player.sdk.view.playerViews.layer.QrCodeLayerView;
import com.torsania.player.sdk.view.playerViews.layer.TimeLayerView;
import com.torsania.player.sdk.view.playerViews.layer.VideoLayerView;
import com.torsania.player.sdk.view.playerViews.layer.WebLayerView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class ScreenPlayPresenter implements PlaybackListener {

    private HandlerThread screenHandlerThread;

    /**
     * Delivers node messages to onReceiveScreenNode; its target is this presenter until
     * removePendingMessages clears it.
     */
    private WeakHandler<PlaybackListener> messageHandler;

    private WebView webView;
    private static final String TAG = "ScreenPlayPresenter";
    private ScreenNode currentScreenNode;
    private boolean menuAdPlayable = true;
    /**
     * Guard flag checked under layoutLock; onStop resets it to false.
     */
    private boolean layouting = false;

    private Disposable eventSubscription;

    /**
     * Held from the start of onReceiveScreenNode until the node is placed; package-visible so
     * SwapScreenRunnable can unlock it for a new screen.
     */
    ReentrantLock layoutLock = new ReentrantLock();

    /**
     * URL of the audio now loaded, compared by playBackgroundAudio to avoid restarting the same
     * track; null or empty when none.
     */
    private String backgroundAudioUrl;
    private MediaPlayer mediaPlayer;
    private MediaPlayer.OnCompletionListener completionListener;

    /**
     * Written by the touch listener and by the timer thread; volatile so each side sees the
     * other's writes.
     */
    private volatile int webViewIdleSeconds;
    private ScheduledFuture<?> idleTimer;
    private ScheduledThreadPoolExecutor idleExecutor;

    /**
     * Parent of every screen view and of the WebView; package-visible for the swap classes.
     */
    FrameLayout playerContainer;
    private Context context;
    /**
     * The screen shown now; assigned only by SwapScreenRunnable once a new screen has loaded, and
     * cleared by onStop.
     */
    ScreenView currentScreenView;

    /**
     * Wires three inputs: the message handler targeted at this presenter, an RxBus subscription
     * that delivers events on the main thread, and a started HandlerThread that release later
     * quits. The container's context is kept for building every view.
     */
    public ScreenPlayPresenter(FrameLayout playerContainer) {
        new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Logger.d(TAG, "processMessage: receive MSG_CREATE_SCREEN");
                ScreenNodeMessage screenNodeMessage = (ScreenNodeMessage) msg.obj;
                onReceiveScreenNode(screenNodeMessage.getScreenNode(),
                        screenNodeMessage.getDuration(),
                        screenNodeMessage.getMonitorType());
            }
        };
        // Only message code 1, sent by onNodeMessage, is handled. Any other code is ignored.
        messageHandler = new WeakHandler<>(new WeakHandler.Callback<PlaybackListener>() {
            @Override
            public void onMessage(PlaybackListener targetMsgProcessInstance, Message msg) {
                if (targetMsgProcessInstance == null) {
                    Logger.e(TAG, "processMessage: mHandler targetMsgProcessInstance is null. please check");
                    return;
                } else {
                    if (msg.what == 1) {
                        Logger.d(TAG, "processMessage: receive MSG_CREATE_SCREEN");
                        ScreenNodeMessage screenNodeMessage = (ScreenNodeMessage) msg.obj;
                        onReceiveScreenNode(screenNodeMessage.getScreenNode(),
                                screenNodeMessage.getDuration(),
                                screenNodeMessage.getMonitorType());
                    }
                }
            }
        });
        // Gives the callback a non-null target; removePendingMessages clears it again.
        messageHandler.setTarget(this);
        this.playerContainer = playerContainer;
        this.context = playerContainer.getContext();
        eventSubscription = RxBus.getInstance().toObserverable(MessageEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MessageEvent>() {
                    @Override
                    public void accept(MessageEvent torsaniaPlayerViewEvent) {
                        Logger.d(TAG, "eventListener: receive torsaniaPlayerViewEvent="
                                + torsaniaPlayerViewEvent.getType());
                        if (null == ScreenPlayPresenter.this.playerContainer) {
                            Logger.e(TAG, "eventListener: torsaniaPlayerView have not set yet");
                            return;
                        }
                        // Event 8 tears the whole screen down; event 9 only forgets the current
                        // node, so the next node is laid out as new even if it equals the old one.
                        switch (torsaniaPlayerViewEvent.getType()) {
                            case 8:
                                onStop();
                                break;
                            case 9:
                                resetCurrentScreenNode();
                                break;
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.e(TAG, "onError: ", throwable);
                    }
                });
        screenHandlerThread = new HandlerThread("createScreenViewThread");
        screenHandlerThread.start();
        new Handler(screenHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Logger.d(TAG, "screenNodeHandler: receive MSG_CREATE_SCREEN");
                ScreenNodeMessage screenNodeMessage = (ScreenNodeMessage) msg.obj;
                onReceiveScreenNode(screenNodeMessage.getScreenNode(),
                        screenNodeMessage.getDuration(),
                        screenNodeMessage.getMonitorType());
            }
        };
    }

    /**
     * Resumes the menu playback that openWebPage paused, blanks the page, then detaches the
     * WebView before destroying it and dropping the reference, so the next openWebPage creates a
     * fresh one.
     */
    private void destroyWebView() {
        cancelIdleTimer();
        MenuManagerLocator.getMenuManager().resumePlayback();
        webView.setVisibility(View.INVISIBLE);
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
        //清除网页访问历史
        webView.clearHistory();
        playerContainer.removeView(webView);
        webView.destroy();
        webView = null;
    }

    /**
     * Built once and shared; on completion it starts the same player again, so the background
     * audio repeats.
     */
    private MediaPlayer.OnCompletionListener getCompletionListener() {
        if (completionListener == null) {
            completionListener = new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.isLooping();
                    mp.start();
                }
            };
        }
        return completionListener;
    }

    /**
     * cancel(false) lets a tick already running finish, and shutdown then ends the executor's
     * thread; the null checks allow the call before any page was opened.
     */
    private void cancelIdleTimer() {
        if (idleTimer != null) {
            idleTimer.cancel(false);
        }
        if (idleExecutor != null) {
            idleExecutor.shutdown();
        }
    }

    /**
     * Clearing backgroundAudioUrl as well means a later screen with the same audio is not skipped
     * by playBackgroundAudio's equality check.
     */
    private void releaseAudio() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            backgroundAudioUrl = null;
        }
    }

    /**
     * Releases each child that is a ScreenView, AdLayerView or VideoLayerView before removing all
     * children, then drops the current screen state. Resetting layouting lets the next node pass
     * onReceiveScreenNode's guard, and clearing currentScreenNode makes that node count as new.
     */
    @Override
    public synchronized void onStop() {
        Logger.d(TAG, "removeAllScreenView: ");
        if (playerContainer == null) {
            return;
        }
        for (int i = 0; i < playerContainer.getChildCount(); i++) {
            View view = playerContainer.getChildAt(i);
            if (view instanceof ScreenView) {
                ((ScreenView) view).release();
            }
            if (view instanceof AdLayerView) {
                ((AdLayerView) view).release();
            }
            if (view instanceof VideoLayerView) {
                ((VideoLayerView) view).release();
            }
        }
        playerContainer.removeAllViews();
        currentScreenView = null;
        currentScreenNode = null;
        layouting = false;
    }

    public void resetCurrentScreenNode() {
        currentScreenNode = null;
    }

    /**
     * Clears the handler's target; the callback registered in the constructor logs and ignores a
     * message whose target is null.
     */
    public void removePendingMessages() {
        messageHandler.setTarget(null);
    }

    @Override
    public void onPlayingChanged(boolean b) {
        // Passing false makes onReceiveScreenNode drop every node until true is passed again.
        menuAdPlayable = b;
    }

    @Override
    public void onNodeMessage(ScreenNodeMessage screenNodeMessage) {
        Logger.d(TAG, "onNodeMessage: ");
        // Code 1 is the only code the callback acts on; the node is laid out when the handler
        // dispatches it, not during this call.
        messageHandler.obtainMessage(1, screenNodeMessage).sendToTarget();
    }

    /**
     * 处理layer上的material, 放入view中
     *
     * @param screenNode   Screen上所有layer的material包含在ScreenNode中
     * @param duration     Screen的播放时长
     */
    private synchronized void onReceiveScreenNode(ScreenNode screenNode, long duration, CScreenMonitorType monitorType) {
        // Runs under the presenter's monitor and layoutLock. A node is dropped when menu ads are
        // disabled or when a layout is flagged as in progress.
        Logger.d(TAG, "onReceiveScreenNode: dur=" + duration);
        // For a new screen, the lock taken here is released by SwapScreenRunnable, once the new
        // ScreenView reports that all of its layers are loaded. Otherwise it is released here.
        layoutLock.lock();
        //检查是否能播放广告
        if (!menuAdPlayable) {
            Logger.e(TAG, "onReceiveScreenNode: cannot play menu Ad.");
            layoutLock.unlock();
            return;
        }
        //当正在布局时暂时不接受新的ScreenNode
        if (layouting) {
            Logger.e(TAG, "onReceiveScreenNode: isLayoutNewLayering.");
            layoutLock.unlock();
            return;
        }
        layouting = true;
        Logger.d(TAG, "onReceiveScreenNode: " + String.format("start layout screen, layer数量:%s", screenNode.getScreen().getLayerList().size()
        ));
        // equals decides reuse: after event 9 or onStop clears currentScreenNode, even an
        // identical node is rebuilt.
        boolean isLayoutNewScreen = currentScreenNode == null || !currentScreenNode.equals(screenNode);
        Logger.d(TAG, "onReceiveScreenNode: need layout new screen = " + isLayoutNewScreen);
        if (isLayoutNewScreen) {
            Screen screen = screenNode.getScreen();
            // Sorted ascending by zindex, so a layer with a higher zindex is added later among the
            // screen's children.
            List<Layer> layerList = sortLayers(screenNode.getScreen().getLayerList());
            ScreenView newScreenView = new ScreenView(context);
            // An empty background keeps the view's default; a value Color.parseColor cannot read
            // throws IllegalArgumentException here.
            if (!TextUtils.isEmpty(screen.getBackground()))
                newScreenView.setBackgroundColor(Color.parseColor(screen.getBackground()));
            for (int j = 0; j < layerList.size(); j++) {
                Layer layer = layerList.get(j);
                LayerView layerView;
                View contentView;
                Logger.d(TAG, "onReceiveScreenNode: " + String.format("创建layer left:%s,top:%s,width:%s,height:%s,type:%s,",
                        layer.getLft(), layer.getTop(), layer.getWidth(), layer.getHeight(), layer.getType()
                ));
                // Each recognised type yields one view that is both the layer listener source and
                // the child added; FIXED_TEXT, WEATHER_DISPLAY and WEB_PAGE share WebLayerView. An
                // unknown type skips the layer, so it is neither added nor given a listener.
                switch (LayerType.fromCode(layer.getType())) {
                    case FIXED_IMAGE:
                        FixedImageLayerView fixedImageView = new FixedImageLayerView(context, layer);
                        layerView = fixedImageView;
                        contentView = fixedImageView;
                        break;
                    case FIXED_TEXT:
                    case WEATHER_DISPLAY:
                    case WEB_PAGE:
                        WebLayerView webLayerView = new WebLayerView(context, layer);
                        layerView = webLayerView;
                        contentView = webLayerView;
                        break;
                    case LIVE_STREAM:
                        VideoLayerView videoView = new VideoLayerView(context, layer);
                        layerView = videoView;
                        contentView = videoView;
                        break;
                    case QR_DISPLAY:
                        QrCodeLayerView qrCodeLayerView = new QrCodeLayerView(context, layer);
                        layerView = qrCodeLayerView;
                        contentView = qrCodeLayerView;
                        break;
                    case TIME_DISPLAY:
                        TimeLayerView timeLayerView = new TimeLayerView(context, layer);
                        layerView = timeLayerView;
                        contentView = timeLayerView;
                        break;
                    case AD:
                        AdLayerView adLayerView = new AdLayerView(context, layer, screenNode);
                        layerView = adLayerView;
                        contentView = adLayerView;
                        break;
                    default:
                        Logger.e(TAG, "onReceiveScreenNode: unknown layer skipped, check!");
                        continue;
                }
                // Each layer reports to the new ScreenView; the swap waits for that view's
                // all-layers-loaded callback.
                layerView.setLayerLoadedListener(newScreenView);
                // Only layers with a click URL become clickable, and a click opens that page in
                // the full-size WebView.
                if (!TextUtils.isEmpty(layer.getClickUrl())) {
                    contentView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openWebPage(layer.getClickUrl());
                        }
                    });
                }
                // The layer's width and height size the child, and its left and top offsets
                // position it within the screen.
                ScreenView.ScreenLayoutParams lp = new ScreenView.ScreenLayoutParams(
                        layer.getWidth(),
                        layer.getHeight());
                lp.setPosition(layer.getLft(), layer.getTop());
                newScreenView.addView(contentView, lp);
            }
            RelativeLayout.LayoutParams dockerlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // Index 0 puts the new screen beneath the one already showing, so the old screen stays
            // visible while the new layers load; SwapScreenRunnable removes the old one afterward.
            playerContainer.addView(newScreenView, 0, dockerlp);
            Logger.d(TAG, "onReceiveScreenNode: add newScreenView to bottom :" + newScreenView);
            // The listener is set before start, and the swap it triggers releases layoutLock,
            // which this method still holds.
            newScreenView.setAllLayerLoadedListener(new AllLayersLoadedHandler(this, newScreenView));
            newScreenView.start(duration);
        } else {
            // Reusing the view restarts it with the new duration; clearing its loaded listener
            // means no swap is triggered for a view that is already current.
            if (currentScreenView != null) {
                currentScreenView.setAllLayerLoadedListener(null);
                currentScreenView.start(duration);
            } else {
                Logger.e(TAG, "onReceiveScreenNode: currentScreenView shouldn't be null here, check!");
            }
            layoutLock.unlock();
        }
        // Recorded for the equality check made on the next node.
        currentScreenNode = screenNode;
        layouting = false;
        // Background audio follows every accepted node, whether it built a new screen or reused
        // the current one.
        playBackgroundAudio(screenNode.getScreen());
        // A reserve filler, the time no menu of the server's covers, sends event 10 ("not in the
        // menu's time") and logs its menu. Any other node sends 11.
        if (screenNode.getMenu() != null && screenNode.getMenu().getPlanId() == PlanType.RESERVE_PLAN.getPlanId()) {
            Logger.d(TAG, "start: " + new Gson().newBuilder().setPrettyPrinting().create().toJson(screenNode.getMenu()));
            RxBus.getInstance().send(new MessageEvent(10));
        } else {
            RxBus.getInstance().send(new MessageEvent(11));
        }
    }

    /**
     * Shows url over the screen in a WebView sized to the ad area at (0, 0), added last so it sits
     * above the screen views. Menu playback is paused until destroyWebView resumes it, and an open
     * page is destroyed first so only one WebView exists.
     */
    public void openWebPage(String url) {
        if (TextUtils.isEmpty(url))
            return;
        if (MenuManagerLocator.getMenuManager() != null)
            MenuManagerLocator.getMenuManager().pausePlayback();
        if (null != webView) {
            destroyWebView();
        }
        ScreenView.ScreenLayoutParams lp = new ScreenView.ScreenLayoutParams(PlayerController.getInstance().getAdWidth(),
                PlayerController.getInstance().getAdHeight());
        lp.setPosition(0, 0);
        webView = new com.torsania.player.sdk.view.playerViews.layerViews.materialViews.MaterialWebView(context);
        playerContainer.addView(webView, lp);
        webView.loadUrl(url);
        // Reset before the timer starts, because the first tick runs at once.
        webViewIdleSeconds = 0;
        // 网页空闲30秒后自动关闭
        idleExecutor = new ScheduledThreadPoolExecutor(1, Utils.threadFactory("torsania_webView", true));
        // Ticks once a second and each tick reads, then increments, the count: with no touches the
        // tick at t=30s reads 30, so the page closes about 30 seconds after opening or after the
        // last touch. destroyWebView is posted to the WebView because WebView calls belong on its
        // UI thread.
        idleTimer = idleExecutor
                .scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        if (webViewIdleSeconds >= 30) {
                            if (idleTimer != null) {
                                idleTimer.cancel(false);
                            }
                            webView.post(new Runnable() {
                                @Override
                                public void run() {
                                    destroyWebView();
                                }
                            });
                        }
                        webViewIdleSeconds++;
                    }
                }, 0, 1, TimeUnit.SECONDS);
        // Any touch restarts the idle count; returning false leaves the touch for the WebView
        // itself to handle.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                webViewIdleSeconds = 0;
                return false;
            }
        });
    }

    @Override
    @Deprecated
    public void onStatusChanged(String liveUrl) {
        // Pauses menu playback, disables menu ads and empties the container, then shows one
        // black-backed screen with a single full-size live VideoLayerView for liveUrl. The layer
        // gets the ad area size and an empty cover image; the view is added directly and started
        // with 0, bypassing layoutLock and the swap.
        MenuManagerLocator.getMenuManager().pausePlayback();
        onPlayingChanged(false);
        onStop();
        ScreenView screenView = new ScreenView(context);
        screenView.setBackgroundColor(Color.BLACK);
        Layer layer = new Layer();
        layer.setWidth(PlayerController.getInstance().getAdWidth());
        layer.setHeight(PlayerController.getInstance().getAdHeight());
        List<MaterialItem> materialItems = new ArrayList<>();
        MaterialItem item = new MaterialItem();
        item.setMatUrl(liveUrl);
        item.setCoverImage("");
        materialItems.add(item);
        layer.setItemList(materialItems);
        VideoLayerView playerView = new VideoLayerView(context, layer);
        playerView.setTag("live");
        screenView.addView(playerView, new ScreenView.ScreenLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams dockerlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        playerContainer.addView(screenView, dockerlp);
        screenView.start(0);
        Logger.d(TAG, "onReceiveScreenNode: add newScreenView = " + screenView);
    }

    @Override
    public void onScreenNodeChanged(ScreenNode screenNode, long duration) {
        // As with onStatusChanged, menu ads are disabled and the container is emptied. The new view
        // is therefore added directly, with no swap step.
        onPlayingChanged(false);
        onStop();
        // Builds the same layer views as onReceiveScreenNode, but without loaded listeners, click
        // handlers, layoutLock or background audio; currentScreenView and currentScreenNode stay
        // null after onStop.
        Screen screen = screenNode.getScreen();
        List<Layer> layerList = sortLayers(screen.getLayerList());
        ScreenView newScreenView = new ScreenView(context);
        if (!TextUtils.isEmpty(screen.getBackground()))
            newScreenView.setBackgroundColor(Color.parseColor(screen.getBackground()));
        for (int j = 0; j < layerList.size(); j++) {
            Layer layer = layerList.get(j);
            View contentView;
            Logger.d(TAG, String.format("创建layer left:%s,top:%s,width:%s,height:%s,type:%s,",
                    layer.getLft(), layer.getTop(), layer.getWidth(), layer.getHeight(), layer.getType()
            ));
            switch (LayerType.fromCode(layer.getType())) {
                case FIXED_IMAGE:
                    FixedImageLayerView fixedImageView = new FixedImageLayerView(context, layer);
                    contentView = fixedImageView;
                    break;
                case FIXED_TEXT:
                case WEATHER_DISPLAY:
                case WEB_PAGE:
                    WebLayerView webLayerView = new WebLayerView(context, layer);
                    contentView = webLayerView;
                    break;
                case LIVE_STREAM:
                    VideoLayerView videoView = new VideoLayerView(context, layer);
                    contentView = videoView;
                    // Tagged "live" like the view onStatusChanged builds; when its first frame
                    // renders, PlayerSnapshotManager takes a screenshot of this screen.
                    videoView.setTag("live");
                    videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
                            switch (i) {
                                // 开始渲染视频第一帧画面
                                case tv.danmaku.ijk.media.player.IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                                    PlayerSnapshotManager.getInstance().takeScreenshot(screen);
                                    break;
                            }
                            return false;
                        }
                    });
                    break;
                case QR_DISPLAY:
                    QrCodeLayerView qrCodeLayerView = new QrCodeLayerView(context, layer);
                    contentView = qrCodeLayerView;
                    break;
                case TIME_DISPLAY:
                    TimeLayerView timeLayerView = new TimeLayerView(context, layer);
                    contentView = timeLayerView;
                    break;
                case AD:
                    AdLayerView adLayerView = new AdLayerView(context, layer, screenNode);
                    contentView = adLayerView;
                    break;
                default:
                    Logger.e(TAG, "onReceiveScreenNode: unknown layer skipped, check!");
                    continue;
            }
            ScreenView.ScreenLayoutParams lp = new ScreenView.ScreenLayoutParams(
                    layer.getWidth(),
                    layer.getHeight());
            lp.setPosition(layer.getLft(), layer.getTop());
            newScreenView.addView(contentView, lp);
        }
        FrameLayout.LayoutParams dockerlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        playerContainer.addView(newScreenView, dockerlp);
        Logger.d(TAG, "onReceiveScreenNode: add newScreenView = " + newScreenView);
        newScreenView.start(duration);
    }

    /**
     * 清空播放的资源使用，播放器资源等
     */
    @Override
    public synchronized void release() {
        // Clearing the handler target first means a queued node message is ignored during
        // teardown; then the idle timer, the RxBus subscription and the WebView go, onStop
        // releases the screen views, audio is freed, and the HandlerThread is quit.
        removePendingMessages();
        cancelIdleTimer();
        if (eventSubscription != null && !eventSubscription.isDisposed()) {
            eventSubscription.dispose();
            eventSubscription = null;
        }
        if (webView != null) {
            // The WebView is destroyed here without detaching it; onStop's removeAllViews below
            // removes it from the container.
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
        onStop();
        releaseAudio();
        if (screenHandlerThread != null) {
            screenHandlerThread.quit();
        }
    }

    private void playBackgroundAudio(Screen screen) {
        // With no audio, a playing player is stopped but kept, and the empty value is stored so
        // any later audio URL differs from it. The same URL as the current one returns early
        // without restarting.
        if (TextUtils.isEmpty(screen.getBackgroundAudio())) {
            if (null != mediaPlayer && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                mediaPlayer.stop();
            }
            backgroundAudioUrl = screen.getBackgroundAudio();
        } else {
            if (screen.getBackgroundAudio().equals(backgroundAudioUrl)) {
                return;
            }
            // The local file is named by the screen's trimmed MD5 in the material folder. When it
            // is missing, a download starts and the URL is not recorded, so a later screen with
            // that audio tries again and plays once the file exists.
            File file = new File(TorsaNiaFileUtil.getMatPath(), screen.getFilemd5().trim());
            if (!TorsaNiaFileUtil.isFileExists(file)) {
                MaterialItem materialItem = new MaterialItem();
                materialItem.setMatUrl(screen.getBackgroundAudio());
                materialItem.setMatMD5(screen.getFilemd5());
                materialItem.setDuration(screen.getDuration());
                materialItem.setMatType(MaterialType.AUDIO.getCode());
                DownloadInfoManager.getInstance().startDownload(materialItem, file.getAbsolutePath());
            } else {
                backgroundAudioUrl = screen.getBackgroundAudio();
                playAudioFile(file);
            }
        }
    }

    private void playAudioFile(File file) {
        // Reuses one lazily created MediaPlayer. reset returns it to the idle state so
        // setDataSource is accepted whatever it played before; prepare is synchronous, so start
        // follows at once. On IOException the trace is printed and the player is left unstarted.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        if (!TextUtils.isEmpty(file.getAbsolutePath()) && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mediaPlayer.stop();
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(file.getAbsolutePath());
            mediaPlayer.setOnCompletionListener(getCompletionListener());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按Zindex排序
     */
    private List<Layer> sortLayers(List<Layer> layers) {
        // Builds a new list by inserting each layer among those already placed, ascending by
        // zindex. Example with zindex 3, 1, 2: the list starts as [3]; 1 hits the catch at i=0 and
        // goes before 3, giving [1, 3]; 2 lies between 1 and 3 at i=0, giving [1, 2, 3]. An empty
        // input gives an empty list.
        List<Layer> result = new ArrayList<>();
        for (Layer layer : layers) {
            if (result.size() < 1) {
                result.add(layer);
            } else {
                for (int i = 0; i < result.size(); i++) {
                    Layer source = result.get(i);
                    try {
                        // At the last element there is no successor, so this get throws
                        // IndexOutOfBoundsException and the catch places the layer just after or
                        // before that last element.
                        Layer item = result.get(i + 1);
                        if (layer.getZindex() > source.getZindex() && layer.getZindex() < item.getZindex()) {
                            result.add(i + 1, layer);
                            break;
                        } else {
                            // A layer equal to or below the current element goes before it; one
                            // equal to the successor goes after that successor, at i + 2.
                            if (layer.getZindex() <= source.getZindex()) {
                                result.add(i, layer);
                                break;
                            }
                            if (layer.getZindex() == item.getZindex()) {
                                result.add(i + 2, layer);
                                break;
                            }
                        }
                    } catch (IndexOutOfBoundsException e) {
                        if (layer.getZindex() > source.getZindex()) {
                            result.add(i + 1, layer);
                            break;
                        }
                        if (layer.getZindex() == source.getZindex()) {
                            result.add(i + 1, layer);
                            break;
                        }
                        if (layer.getZindex() < source.getZindex()) {
                            result.add(i, layer);
                            break;
                        }
                    }
                }
            }
        }
        for (Layer layer : result) {
            Logger.d(TAG, "sortLayerList: " + layer.getZindex());
        }
        return result;
    }
}
