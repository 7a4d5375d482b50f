/*
 * Repeatedly plays the schedule on its own thread. Each pass asks the menu manager for the screen
 * node covering the current second of the day and corrects the node's start time. It then sends
 * every material item of the screen's first layer to the view manager one at a time, waiting each
 * item's duration between sends. The timed waits use a Condition on a lock that run() takes once
 * and holds for the thread's whole life, because Condition.await requires the lock to be held.
 * shutdown() interrupts the thread, which makes the current or next await throw
 * InterruptedException and ends run().
 */
package com.torsania.player.sdk.menu;

import android.os.Looper;

import com.torsania.player.sdk.PlayerController;
import com.torsania.player.sdk.common.ScreenType;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Layer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.MaterialItem;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Screen;
import com.torsania.player.sdk.presenter.UniScreenViewManager;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.TimeUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class MenuPlayerThread2 extends Thread {

    private final ReentrantLock lock = new ReentrantLock();
    private final Condition condition = lock.newCondition();
    private DateFormat timeFormat;
    /**
     * Cleared after the first full pass; from then on each node lookup is made one second past the
     * current time.
     */
    private boolean firstRun = true;
    private UniScreenViewManager player;

    public MenuPlayerThread2(String name, UniScreenViewManager player) {
        super(name);
        List<PlayObj> currentMaterials = new ArrayList<>();
        this.timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        long lastCheckTime = System.currentTimeMillis();
        List<PlayObj> localPlayList = new ArrayList<>();

        this.player = player;
    }

    private void playNextNode() throws InterruptedException {
        long start = TimeUtils.getTimeSpanOfDayInSec(TimeUtils.getNowString(timeFormat));
        // Example: at 10:00:00 start is 36000; after the first pass the node is looked up at
        // 36001.
        if (!firstRun) {
            start += 1;
        }
        // 根据当前时间拿到对应的屏幕节点
        ScreenNode screenNodeInfo = MenuManagerLocator.getMenuManager().getScreenNode(start);
        Logger.d("UniScreenMenuPlayer", "got screen node start:" + TimeUtils.getMenuTime(screenNodeInfo.getStartTime()));
        // 尝试修正start
        long realStart = TimeUtils.getTimeSpanOfDayInSec(TimeUtils.getNowString(timeFormat));
        if (realStart - start > 0) {
            start = realStart;
        }
        screenNodeInfo.setStartTime(start);

        // Milliseconds until the node ends, reading endTime as seconds after today's midnight;
        // e.g. endTime 36060 with the clock at 36003.5 s gives 56500.
        long delay = TimeUtils.getTodayZeroTimeMIlls() + screenNodeInfo.getEndTime() * 1000 - System.currentTimeMillis();

        // A node that has already ended is looked up again with the same corrected start, and the
        // delay is recomputed.
        if (delay <= 0) {
            // 过期了
            screenNodeInfo = MenuManagerLocator.getMenuManager().getScreenNode(start);
            delay = TimeUtils.getTodayZeroTimeMIlls() + screenNodeInfo.getEndTime() * 1000 - System.currentTimeMillis();
        }

        Screen screen = screenNodeInfo.getScreen();

        PlayerController.getInstance().setTimeOffset(screen.getPlanId());
        Logger.d("UniScreenMenuPlayer", String.format(
                "run: screenNodeInfo: %s, isIdle:%s,, screenId:%s, planId:%s, duration:%s",
                TimeUtils.getNowString(), screenNodeInfo.isIdle(), screen.getScrId(), screen.getPlanId(), delay));
        List<PlayObj> currentMaterials = new ArrayList<>();
        // Only the first layer's items are played, in list order, with setIndex recording each
        // item's position.
        List<MaterialItem> items = ((Layer) screen.getLayerList().get(0)).getItemList();
        for (int index = 0; index < items.size(); index++) {
            MaterialItem materialList = items.get(index);
            PlayObj playObj = new PlayObj();
            playObj.setLayerType(ScreenType.fromId(screen.getScrId()));
            playObj.setSequence(screen.getPlanId());
            playObj.setEndTime(screen.getScrId());
            playObj.setDurationSeconds(materialList.getDuration());
            playObj.setGroupId(materialList.getMatId());
            playObj.setName(materialList.getMatUrl());
            playObj.setMaterialInfo(materialList.getMatMD5());
            playObj.setTimeSpan(materialList.getMatSize());
            playObj.setLoopCount(materialList.getMatType());
            playObj.setThumbnail(materialList.getContentType());
            playObj.setZIndex(materialList.getPdfDuration());
            playObj.setTypeCode(materialList.getDynamicEffects());
            playObj.setResourcePath(materialList.getMatMD5());
            playObj.setIndex(index);

            player.sendMaterialPlayObj(playObj);
            Logger.d("UniScreenMenuPlayer", "processScreenNode: send a materialPlayObj");
            Logger.d("UniScreenMenuPlayer", "run: wait " + materialList.getDuration() + "  second");
            // Blocks for the item's duration in seconds and releases the lock while waiting; items
            // of 10 and 15 seconds make a pass last about 25 seconds before the next lookup. An
            // interrupt ends the wait with InterruptedException, leaving firstRun unchanged.
            condition.await(materialList.getDuration(), TimeUnit.SECONDS);
        }
        // 标志已播放过
        firstRun = false;
    }

    /**
     * Only interrupts; if the thread is not waiting at that moment, the interrupt flag stays set
     * and the next await throws at once.
     */
    public void shutdown() {
        Logger.d("UniScreenMenuPlayer", "shutdownThread: ");
        this.interrupt();// stop looper thread
    }

    @Override
    public void run() {
        // The lock is taken before the loop and kept for every pass, so each await in playNextNode
        // holds it as required.
        lock.lock();
        // Gives this thread a Looper of its own.
        Looper.prepare();
        try {
            while (true) {
                Logger.d("UniScreenMenuPlayer", " ");
                Logger.d("UniScreenMenuPlayer", "run: while begin: " + this.toString());
                playNextNode();
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
            Logger.d("UniScreenMenuPlayer", "run: interrupt the thread");
        } finally {
            // The loop exits only by exception, so the lock still taken at the start is released
            // here.
            if (lock.isLocked()) {
                lock.unlock();
            }
        }
        Logger.d("UniScreenMenuPlayer", "reach run() end, thread quit");
    }

}
