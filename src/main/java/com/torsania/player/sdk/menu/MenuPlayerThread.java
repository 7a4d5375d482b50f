/*
 * Runs the menu playback loop on its own thread: each pass asks the menu manager for the screen
 * node at the current second, decides how long to play it, and hands it to the playback listener
 * as a message. During idle time it may play a queued ad instead, and it caps reserve-screen plays
 * at 15 seconds, passing the cut seconds on as the length of an ad request. Ads arrive
 * asynchronously from the ad SDK into a five-entry queue that the loop drains. Before moving on it
 * turns the node that just ended into a play log and sends logs in batches. The loop holds its
 * lock and sleeps on a timed condition wait, so an interrupt from shutdown ends it.
 */
package com.torsania.player.sdk.menu;

import android.text.TextUtils;

import com.torsania.player.sdk.PlayerController;
import com.torsania.player.sdk.common.MaterialType;
import com.torsania.player.sdk.common.PlanType;
import com.torsania.player.sdk.common.ScreenType;
import com.torsania.player.sdk.dataRepository.remote.http.entities.CScreenMonitorType;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Layer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.MaterialItem;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayLog;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayMenu;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Screen;
import com.torsania.player.sdk.manager.PlayerInfoManager;
import com.torsania.player.sdk.manager.PlayerReportLogManager;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.TorsaNiaFileUtil;
import com.torsania.player.sdk.util.TimeUtils;
import com.torsania.player.sdk.presenter.PlaybackListener;
import com.torsania.sdk.AdInfo;
import com.torsania.sdk.AdRequestInfo;
import com.torsania.sdk.AdType;
import com.torsania.sdk.TorsaniaAd;
import com.torsania.sdk.listener.GetAdCallback;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 菜单播放的调度类
 */
public class MenuPlayerThread extends Thread {

    private static final String LOG_TAG = "MenuPlayer";

    /**
     * Held by run for the whole loop; the timed wait on condition releases it while sleeping and
     * takes it back before the next pass.
     */
    private final ReentrantLock lock = new ReentrantLock();
    private final Condition condition = lock.newCondition();
    /**
     * Filled by the ad SDK callback and polled by the loop; both sides synchronize on the deque
     * itself, since the callback does not take lock.
     */
    private final Deque<AdInfo> adQueue = new ArrayDeque<>(5);
    /**
     * Node being played; it is recorded as a play log when the next pass replaces it.
     */
    private ScreenNode currentNode;
    /**
     * Counts calls that found the ad SDK uninitialized; reset once the SDK is ready or after a
     * retry of SDK init.
     */
    private int dspInitRetries = 0;
    /**
     * Cleared after the first pass; from then on each lookup is shifted one second ahead of the
     * clock.
     */
    private boolean firstRun = true;

    // 回放回调通知接口
    private PlaybackListener logSink;

    private DateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

    public MenuPlayerThread(String name, PlaybackListener playCallbackListener) {
        super(name);
        this.logSink = playCallbackListener;
    }

    /**
     * Plays one node: looks it up, derives its play time in milliseconds, swaps in a queued ad
     * when idle, logs the previous node, notifies the listener, requests a further ad, then blocks
     * for the play time. Throws when the thread is interrupted during the wait.
     */
    private void playNextNode() throws InterruptedException {
        // 取得当前时间,得到当前的screenNode
        long adjustTimeSpan = TimeUtils.getTimeSpanOfDayInSec(TimeUtils.getNowString(timeFormat));
        // After the first pass the lookup second is moved one second past the clock; the first
        // pass uses the clock as is.
        if (!firstRun) {
            adjustTimeSpan += 1;
        }
        ScreenNode screenNodeInfo = MenuManagerLocator.getMenuManager().getScreenNode(adjustTimeSpan);
        Logger.d(LOG_TAG, "got screen node start:" + TimeUtils.getMenuTime(screenNodeInfo.getStartTime()));

        // 以当前时间与adjustTime中较晚者作为screenNode的开始时间
        long nowTimeSpan = TimeUtils.getTimeSpanOfDayInSec(TimeUtils.getNowString(timeFormat));
        // Example: a clock of 10:00:00 gives 36000 and the shifted lookup 36001, so the node
        // starts at 36001; if the clock has already moved past the shifted value, the clock value
        // is kept.
        if (nowTimeSpan - adjustTimeSpan <= 0) {
            nowTimeSpan = adjustTimeSpan;
        }
        screenNodeInfo.setStartTime(nowTimeSpan);

        // 取得screenNode结束时间与当前时间的时间差
        long nowTimeDiff = TimeUtils.getTodayZeroTimeMIlls() + screenNodeInfo.getEndTime() * 1000
                - System.currentTimeMillis();

        // 检查nowTimeDiff是否>0, 且是否属于当前的screenNode (否则取下一个screenNode)
        if (nowTimeDiff <= 0) {
            // The difference is in milliseconds from today's midnight: an end second of 36900
            // (10:15:00) at 10:00:00.500 leaves 899500. When the node has already ended, the
            // lookup is repeated with the start second; the new difference is not checked again,
            // and a non-positive wait returns at once, so the loop simply runs another pass.
            screenNodeInfo = MenuManagerLocator.getMenuManager().getScreenNode(nowTimeSpan);
            nowTimeDiff = TimeUtils.getTodayZeroTimeMIlls() + screenNodeInfo.getEndTime() * 1000
                    - System.currentTimeMillis();
        }

        // 取得screen, 设置planId
        Screen screen = screenNodeInfo.getScreen();
        PlayerController.getInstance().setTimeOffset(screen.getPlanId());

        Logger.d(LOG_TAG,
                String.format("run: screenNodeInfo: %s, isIdle:%s,, screenId:%s, planId:%s, duration:%s",
                        TimeUtils.getNowString(),
                        screenNodeInfo.isIdle(), screen.getScrId(), screen.getPlanId(), nowTimeDiff));

        long durationOfReserveList = 0;
        AdInfo adInfo = null;
        boolean isIdlePlay = screenNodeInfo.isIdle();
        // Ads are only considered for idle nodes with time left; durationOfReserveList ends up as
        // the seconds of idle time this pass does not cover, and it sets the length of the next ad
        // request.
        if (isIdlePlay && nowTimeDiff > 0) {
            // 获取Dsp广告
            synchronized (adQueue) {
                adInfo = adQueue.poll();
            }
            if (adInfo != null) {
                // 如果dsp素材播的太短,则在当前循环中再播一段预留素材
                durationOfReserveList = Math
                        .round(nowTimeDiff / 1000f) - adInfo.getDuration();
                // Example of a short ad: 60000 ms left and a 15 s ad give 45, so the wait drops to
                // 15000 ms and 45 s are passed on for the next ad request, while the next pass
                // looks up the node again for the rest of the time.
                if (durationOfReserveList >= 0) {
                    nowTimeDiff -= durationOfReserveList * 1000;
                } else {
                    // dsp广告时长超出剩余时间时，根据当前菜单判断是否按广告时长播放
                    PlayMenu currentMenu = MenuManagerLocator.getMenuManager().getCurrentMenu();
                    Logger.d(LOG_TAG, "processScreenNode: zhuangbuxia:" + currentMenu);
                    // Example of a long ad: 10000 ms left and a 15 s ad give -5; if the current
                    // menu is idle and lasts at least 5 s, the wait is stretched to 15000 ms,
                    // otherwise the ad is cut to 10 s through setDuration below.
                    if (currentMenu != null && currentMenu.getIsIdle() && currentMenu.getDuration() + durationOfReserveList >= 0) {
                        nowTimeDiff = adInfo.getDuration() * 1000;
                    }
                    durationOfReserveList = 0;
                    adInfo.setDuration((int) (nowTimeDiff / 1000));
                }
                Logger.d(LOG_TAG, "dsp adInfo: " + "Duration:" + adInfo.getDuration());
            } else {
                // 如果播放预留列表并且剩余时间>15秒，截取为15秒
                if (screen.getScrId() == ScreenType.RESERVE_SCREEN.getId()) {
                    if (nowTimeDiff > 15 * 1000) {
                        durationOfReserveList = (int) (nowTimeDiff / 1000 - 15);
                        nowTimeDiff = 15 * 1000;
                    }
                }
            }
        }

        // 存储当前播放生成记录
        if (currentNode != null) {
            // Logs the node that is ending before currentNode is replaced; the first pass has
            // nothing to log.
            recordPlayLog(currentNode);
        }
        currentNode = screenNodeInfo;

        // adInfo不为null，回调播放DSP广告的screenNode
        if (adInfo != null) {
            ScreenNodeMessage message = new ScreenNodeMessage(1);
            message.setScreenNode(toScreenNode(adInfo));
            message.setDuration(nowTimeDiff);
            message.setMonitorType(CScreenMonitorType.NORMAL);
            logSink.onNodeMessage(message);
            Logger.d(LOG_TAG, "processScreenNode: send Dsp screenNode");
        } else {
            // 回调播放菜单的screenNode
            ScreenNodeMessage message = new ScreenNodeMessage(1);
            message.setScreenNode(screenNodeInfo);
            message.setDuration(nowTimeDiff);
            message.setMonitorType(CScreenMonitorType.NORMAL);
            logSink.onNodeMessage(message);
            Logger.d(LOG_TAG, "processScreenNode: send menu screenNode");
        }
        firstRun = false;
        // 获取dsp，存入双端队列adQueue
        fetchDspAd(durationOfReserveList, isIdlePlay);
        Logger.d(LOG_TAG, "run: wait " + nowTimeDiff + " millis second");
        // Returns when the time is up, or earlier on a signal, spurious wakeup or interrupt; an
        // interrupt throws and ends the loop in run.
        condition.await(nowTimeDiff, TimeUnit.MILLISECONDS);
    }

    @Override
    public void run() {
        // Locked once for the whole loop so condition.await can be used; the loop leaves normally
        // through InterruptedException.
        lock.lock();
        try {
            // 菜单播放主循环
            while (true) {
                Logger.d(LOG_TAG, " ");
                Logger.d(LOG_TAG, "MenuPlayer: while begin: " + this.toString());
                playNextNode();
            }
        } catch (InterruptedException e) {
            Logger.e(LOG_TAG, "thread interrupted exception");
        } finally {
            if (lock.isLocked()) {
                lock.unlock();
            }
        }
        Logger.d(LOG_TAG, "thread end");
    }

    /**
     * 关闭菜单播放
     */
    public void shutdown() {
        Logger.d(LOG_TAG, "shutdownThread: called");
        // Interrupting makes the pending await throw, which ends run; this returns without waiting
        // for the thread to finish.
        this.interrupt();
    }

    /**
     * 获取DSP广告
     */
    private void fetchDspAd(long droppedIdleDuration, boolean isIdlePlay) {
        Logger.d(LOG_TAG, "getDspAd: idleDuration:" + droppedIdleDuration + ",isIdle:" + isIdlePlay);
        // 判断是否开启DSP
        boolean isGetDspAd = PlayerInfoManager.getInstance().getLocalPlayerInfo().getIsGetDsp();
        Logger.d(LOG_TAG, "getDspAd: isGetDsp:" + isGetDspAd);
        // Nothing is requested unless the local player info enables DSP.
        if (!isGetDspAd) {
            return;
        }
        // 如果正在播放预留列表且有丢弃的时长,则请求dsp广告时长为丢弃的预留列表素材时长.
        // 否则,取当前菜单的空闲状态和时长
        boolean fetchReserveListNeeded = isIdlePlay && droppedIdleDuration > 0;
        // When this pass cut no idle time, the current menu's idle flag and full duration in
        // seconds decide instead; with no current menu the passed values stay, and the check below
        // stops the request.
        if (!fetchReserveListNeeded) {
            PlayMenu currentMenu = MenuManagerLocator.getMenuManager().getCurrentMenu();
            if (currentMenu != null) {
                isIdlePlay = currentMenu.getIsIdle();
                droppedIdleDuration = currentMenu.getDuration();
            }
        }
        if (!isIdlePlay || droppedIdleDuration <= 0) {
            return;
        }
        // check is sdk init, if not delay request
        boolean isDspSdkInit = PlayerController.adInitialized;
        Logger.d(LOG_TAG, "isDspSdkInit:" + isDspSdkInit);
        // Example: while the SDK is uninitialized, the 11th such call starts initAdSdk and resets
        // the count; every call in this state returns without a request.
        if (!isDspSdkInit) {
            dspInitRetries++;
            if (dspInitRetries > 10) {
                PlayerController.getInstance().initAdSdk();
                dspInitRetries = 0;
            }
            return;
        }
        dspInitRetries = 0;
        // dsp需要的素材宽高
        int height = PlayerController.getInstance().getAdHeight();
        int width = PlayerController.getInstance().getAdWidth();
        // Asks for ad material of the controller's ad width and height, lasting the chosen number
        // of seconds.
        AdRequestInfo requestInfo = new AdRequestInfo();
        requestInfo.setDuration((int) droppedIdleDuration);
        requestInfo.setMatWidth(width);
        requestInfo.setMatHeight(height);
        requestInfo.setType(AdType.UNKNOWN);
        TorsaniaAd.getInstance().getAd(requestInfo, new GetAdCallback() {
            @Override
            public void onFailure(int errCode, String errDetail) {
                Logger.d(LOG_TAG, "getDspAd onFailure:" + errCode + ",message:" + errDetail);
            }

            @Override
            public void onSuccess(AdInfo adInfo) {
                Logger.d(LOG_TAG, "getDspAd onSuccess adInfo Duration:" + adInfo.getDuration());
                // New ads go to the tail and poll takes from the head, so when more than five are
                // held the oldest is dropped.
                synchronized (adQueue) {
                    adQueue.add(adInfo);
                    // 如果deque中大于5条，删除第一条素材
                    if (adQueue.size() > 5) {
                        try {
                            adQueue.removeFirst();
                        } catch (NoSuchElementException e) {
                            Logger.e(LOG_TAG, "getDspAd onSuccess: insert deque error", e);
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds a single-material node filling the ad area from the origin, marked with the DSP
     * screen and plan ids and not idle; it starts at the current second and ends the ad's duration
     * later, e.g. 10:00:00 and a 15 s ad give 36000 to 36015. The ad info is attached to the node.
     */
    private ScreenNode toScreenNode(AdInfo adInfo) {
        MaterialItem materialItem = new MaterialItem();
        materialItem.setMatMD5(adInfo.getMatMd5());
        materialItem.setMatUrl(adInfo.getMatUrl());
        materialItem.setMatType(adInfo.getMatType());
        materialItem.setDuration(adInfo.getDuration());
        materialItem.setFileName(adInfo.getFileName());
        List<MaterialItem> materialItemList = new ArrayList<>();
        materialItemList.add(materialItem);
        Layer layer = new Layer();
        layer.setLft(0);
        layer.setTop(0);
        layer.setWidth(PlayerController.getInstance().getAdWidth());
        layer.setHeight(PlayerController.getInstance().getAdHeight());
        layer.setScreenMonitorType(CScreenMonitorType.NORMAL);
        layer.setItemList(materialItemList);
        List<Layer> layerList = new ArrayList<>();
        layerList.add(layer);
        Screen screen = new Screen();
        screen.setScrId(ScreenType.DSP_AD_SCREEN.getId());
        screen.setPlanId(PlanType.DSP_PLAN.getPlanId());
        screen.setLayerList(layerList);
        // 根据adInfo生成screenNode
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        String nowStr = TimeUtils.millis2String(System.currentTimeMillis(), timeFormat);
        ScreenNode screenNode = new ScreenNode(screen, TimeUtils.getTimeSpanOfDayInSec(nowStr),
                TimeUtils.getTimeSpanOfDayInSec(nowStr) + adInfo.getDuration(),
                false);
        screenNode.setAdInfo(adInfo);
        return screenNode;
    }

    /**
     * Play logs waiting to be reported; filled and flushed by recordPlayLog, which runs on the
     * player thread.
     */
    private List<PlayLog> pendingLogs = new ArrayList<>();
    /**
     * Time of the last report, starting at construction, so the first time-based report comes with
     * the first log recorded more than five minutes later.
     */
    private long lastFlushTime = System.currentTimeMillis();

    /**
     * 存储播放素材的生成记录
     */
    private void recordPlayLog(ScreenNode currentNode) {
        PlayLog playLog = new PlayLog();
        Screen screen = currentNode.getScreen();
        // A node counts as valid when any material is a non-video web item, has no MD5, is a
        // stream, or has its file in the material directory, where office files are looked up with
        // a .pdf suffix. Invalid nodes are logged with screen and plan id 0.
        boolean isScreenLogValid = false;
        List<Layer> layerList = screen.getLayerList();
        for (Layer layer : layerList) {
            for (MaterialItem item : layer.getItemList()) {

                // 非视频的网页类型
                if ((item.getMatType() == MaterialType.WEB.getCode() && !"video".equals(item.getContentType()))) {
                    isScreenLogValid = true;
                    break;
                }

                // 无MD5或流媒体类型
                if (TextUtils.isEmpty(item.getMatMD5()) || item.getMatType() == MaterialType.STREAM.getCode()) {
                    isScreenLogValid = true;
                    break;
                }

                // 其他类型判断本地素材文件是否存在
                boolean isFileExist;
                if (item.getMatType() == MaterialType.OFFICE.getCode()) {
                    isFileExist = TorsaNiaFileUtil.isFileExists(new File(TorsaNiaFileUtil.getMatPath(), item.getMatMD5() + ".pdf"));
                } else {
                    isFileExist = TorsaNiaFileUtil.isFileExists(new File(TorsaNiaFileUtil.getMatPath(), item.getMatMD5()));
                }
                if (isFileExist) {
                    isScreenLogValid = true;
                    break;
                }
            }
            // The inner break only leaves the material loop; this one also leaves the layer loop.
            if (isScreenLogValid) {
                break;
            }
        }
        if (isScreenLogValid) {
            playLog.setScrId(screen.getScrId());
            playLog.setPlanId(screen.getPlanId());
        } else {
            playLog.setScrId(0);
            playLog.setPlanId(0);
        }

        // 因为在计算screenNode开始时间时加上了1秒，所以再减去1秒，得到实际开始时间
        playLog.setStart(TimeUtils.getMenuTime(currentNode.getStartTime() - 1));
        playLog.setEnd(TimeUtils.getMenuTime(currentNode.getEndTime()));
        // 自定义一个阈值，满足上述两个条件之一则上传日志：
        // 1. 距离上一次上传超过5分钟
        // 2. pendingLogs列表数据达到10条
        final long THRESHOLD_TIME = 1000 * 60 * 5;
        final int THRESHOLD_LOG_COUNT = 10;
        // Example: with nine logs pending, the tenth is added and all ten are reported together;
        // once more than five minutes have passed since the last report, even a single log is
        // sent.
        if (System.currentTimeMillis() - lastFlushTime > THRESHOLD_TIME ||
                pendingLogs.size() >= THRESHOLD_LOG_COUNT - 1) {
            pendingLogs.add(playLog);
            PlayerReportLogManager.getInstance().reportPlayLogs(pendingLogs);
            lastFlushTime = System.currentTimeMillis();
            pendingLogs.clear();
        } else {
            pendingLogs.add(playLog);
        }
    }
}
