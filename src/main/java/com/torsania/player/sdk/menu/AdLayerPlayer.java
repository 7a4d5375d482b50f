/*
 * Thread that plays a list of layer materials for a fixed screen duration in milliseconds: it
 * repeats the list in full passes, then plays a shorter final pass. For each material it posts
 * prepareMaterial to the AdLayerView and then waits on a condition for that material's time. run
 * holds the lock except while waiting, because Condition.await releases it. An interrupt during a
 * wait calls cancelStreamReplay.
 */
package com.torsania.player.sdk.menu;

import android.os.Process;

import com.torsania.player.sdk.common.ScreenType;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.TimeUtils;
import com.torsania.player.sdk.view.playerViews.layer.AdLayerView;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class AdLayerPlayer extends Thread {

    private List<PlayObj> layerItems;

    /**
     * In milliseconds, the same unit as the material durations after they are multiplied by 1000.
     */
    private long screenDuration;

    private AdLayerView callback;

    private final ReentrantLock lock = new ReentrantLock();

    private final Condition condition = lock.newCondition();

    public AdLayerPlayer(List<PlayObj> layerItems, long screenDuration, AdLayerView callback) {
        this.layerItems = layerItems;
        this.screenDuration = screenDuration;
        this.callback = callback;
    }

    public void unlockPlayer() {
        lock.unlock();
    }

    @Override
    public void run() {
        // 将此子线程优先级设置为较高优先级
        Process.setThreadPriority(Process.THREAD_PRIORITY_FOREGROUND);
        lock.lock();
        try {
            // Total length of one pass through all materials, in milliseconds.
            long layerItemPlayAllTime = 0;
            Iterator<PlayObj> iterator = layerItems.iterator();
            while (iterator.hasNext()) {
                PlayObj playObj = iterator.next();
                layerItemPlayAllTime += playObj.getDurationSeconds() * 1000;
            }
            Logger.d("AdLayerPlayer", "run layerItemPlayAllTime: " + layerItemPlayAllTime);
            // When no material has a positive duration, a single pass is given the whole screen
            // time, so a reserve material with zero duration can fill it.
            if (layerItemPlayAllTime == 0) {
                playLayers(screenDuration);
            } else {
                int repeatCount = 0;
                // For example, with a screen of 25000 ms and a pass of 10000 ms, repeatCount is 2:
                // passes 0 and 1 get 10000 ms each and pass 2 gets 5000 ms. When the screen is no
                // longer than one pass, repeatCount stays 0 and one pass gets the whole screen
                // time. For an exact multiple such as 20000 ms, the final pass gets 0 ms and stops
                // at its first material.
                if (screenDuration > layerItemPlayAllTime) {
                    repeatCount = (int) (screenDuration / layerItemPlayAllTime);
                }
                Logger.d("AdLayerPlayer", String.format("run: screenNodeDuration：%s, should repeatCount：%s", screenDuration, repeatCount));
                for (int i = 0; i <= repeatCount; i++) {
                    if (i == repeatCount) {
                        playLayers(screenDuration - repeatCount * layerItemPlayAllTime);
                    } else {
                        playLayers(layerItemPlayAllTime);
                    }
                }
            }
            Logger.d("AdLayerPlayer", "run: run to end exit.");
        } catch (InterruptedException e) {
            Logger.e("AdLayerPlayer", "run: InterruptedException");
            // Reached when the thread is interrupted during a wait; the remaining passes are
            // abandoned.
            callback.cancelStreamReplay();
        } finally {
            lock.unlock();
        }
    }

    private void playLayers(long leftMillis) throws InterruptedException {
        Iterator<PlayObj> iterator = layerItems.iterator();
        while (iterator.hasNext()) {
            final PlayObj matObj = iterator.next();
            Logger.d("AdLayerPlayer", String.format(Locale.getDefault(), "playMat at %s, left millis %s,matInfo %s",
                    TimeUtils.getMenuTime(matObj.getStartTime()), leftMillis, matObj.getMaterialInfo()));
            long duration = matObj.getDurationSeconds() * 1000;
            // A reserve material with no positive duration takes all the time left in this pass.
            if (matObj.getLayerType() == ScreenType.RESERVE_SCREEN && duration <= 0) {
                Logger.e("AdLayerPlayer",
                        "playMat: 素材为垫片且时长为0,请排查.");
                // 垫片为素材且时长为0
                duration = leftMillis;
            }
            // The last material that fits is cut short so the pass never exceeds leftMillis; with
            // 3000 ms left, a 5000 ms material plays for 3000 ms.
            if (duration > leftMillis) {
                // 剩余的有效播放时长不满一个素材时长,就按照剩下的时长播放这个素材。
                duration = leftMillis;
            }
            // Once the time is used up, or a material has no duration, the rest of this pass is
            // skipped.
            if (duration <= 0) {
                Logger.e("AdLayerPlayer", "playMat: 素材时长小于等于0,请排查.");
                break;
            }
            leftMillis -= duration;
            // Preparation is handed to the view through post rather than called here; this thread
            // only keeps time.
            this.callback.post(new Runnable() {
                @Override
                public void run() {
                    callback.prepareMaterial(matObj);
                }
            });
            Logger.d("AdLayerPlayer", "playMat: notifyPrepare and play");
            // 当前线程等待素材播放完毕(duration)
            Logger.d("AdLayerPlayer", "playMat: wait " + duration);
            // Releases the lock and waits up to duration; only a signal ends the wait early. An
            // interrupt throws InterruptedException to run.
            condition.await(duration, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Succeeds only while no other thread holds the lock; run releases it during each wait.
     */
    public boolean tryAcquire() {
        return lock.tryLock();
    }
}
