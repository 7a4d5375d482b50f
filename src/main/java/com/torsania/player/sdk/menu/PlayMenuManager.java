/*
 * Keeps the day's menu queue, a screen cache and the one running menu player, and turns menus into
 * screen nodes for that player. fetchMenu loads a task's menus asynchronously, stores the task id,
 * fills the day around them with idle reserve menus, adds enabled emergency layers and restarts
 * the player so it reads the new queue. Each player pass calls getScreenNode, which resolves the
 * menu at a given second to a reserve, emergency or cached screen, falling back to a reserve
 * screen while materials download. When the day rolls over or no menu is found, restoreLastMenu
 * fetches the stored task again. Synchronized methods share the instance monitor, so queue
 * rebuilds, cache clears, node builds and player restarts do not interleave.
 */
package com.torsania.player.sdk.menu;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.torsania.player.sdk.PlayerController;
import com.torsania.player.sdk.common.ErrorCode;
import com.torsania.player.sdk.common.MessageEvent;
import com.torsania.player.sdk.common.PlanType;
import com.torsania.player.sdk.common.ScreenType;
import com.torsania.player.sdk.dataRepository.remote.http.entities.EmergentLayer;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayMenu;
import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayTask;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Screen;
import com.torsania.player.sdk.manager.PlayReserveManager;
import com.torsania.player.sdk.manager.PlayerEmergentManager;
import com.torsania.player.sdk.manager.PlayerScreenManager;
import com.torsania.player.sdk.store.PlayerRepository;
import com.torsania.player.sdk.store.PreferenceCache;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.RxBus;
import com.torsania.player.sdk.util.TimeUtils;
import com.torsania.player.sdk.presenter.PlaybackListener;
import com.torsania.player.sdk.presenter.PlayerViewManager;
import com.torsania.player.sdk.presenter.UniScreenViewManager;

import io.reactivex.Observer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class PlayMenuManager {

    private static final String LOG_TAG = "PlayMenuManager";

    /**
     * At most one of the two is set after a start call; stopPlayers and stopMenu keep the
     * reference, so refreshPlayer restarts the same kind, while suspendMenu clears both so nothing
     * restarts until a start call.
     */
    private MenuPlayerThread menuPlayer;
    private MenuPlayerThread2 uniScreenPlayer;

    // 中央排期菜单队列
    private MenuQueue menuCache = new MenuQueue();

    // 排期Id -> 排期缓存
    private Map<Long, Screen> screenCache = new ConcurrentHashMap<>();
    private List<Long> screenIds = new ArrayList<>();
    /**
     * Gives every new player thread a distinct name suffix, e.g. MenuPlayer-0 and then
     * UniScreenMenuPlayer-1.
     */
    private AtomicInteger playerCounter = new AtomicInteger();

    private PlayMenuManager() {
    }

    // 从菜单播放队列中取得当前播放的菜单
    public PlayMenu getCurrentMenu() {
        // Callers read the returned menu's idle flag and duration to size ad requests, and they
        // check it for null.
        return menuCache.getIdlePlayMenu();
    }

    private synchronized void clearCaches() {
        // Shares the instance monitor with buildScreenNode and completeMenuList.
        screenCache.clear();
        screenIds.clear();
    }

    // 根据缓存的菜单任务id重新获取菜单
    public void restoreLastMenu() {
        Logger.d(LOG_TAG, "getOldPlayerMenu");
        // The task id is stored when a fetch returns menus or comes back empty. A missing or
        // non-positive id does nothing. The fetch is asynchronous, so this returns before any menu
        // arrives.
        PlayTask task = new PlayTask();
        task.setTaskId(
                PreferenceCache.getMainStore().getLong("menu_task_id", -1L));
        if (task.getTaskId() <= 0) {
            return;
        }
        fetchMenu(task);
    }

    // 重启当前类型的播放器
    public synchronized void refreshPlayer() {
        // The restart replaces the thread, and the new one looks up the node for the current
        // second in the current queue.
        if (menuPlayer != null) {
            startMenuPlayer(PlayerController.getInstance().getAdPlayManager());
        } else if (uniScreenPlayer != null) {
            startUniScreenPlayer(PlayerController.getInstance().getUniScreenPlayManager());
        }
    }

    // 根据screenId删除排期缓存
    public void removeScreen(long screenId) {
        // The next node build for that id loads the screen from the repository and caches it
        // again.
        screenCache.remove(screenId);
    }

    // 从网络获取中央排期菜单并保存到队列中
    public void fetchMenu(final PlayTask task) {
        Logger.d(LOG_TAG, "getMenu：task menu id=" + task.getTaskId());
        // Loading runs on an io thread and every callback on the shared single-thread scheduler,
        // so the queue is rebuilt off the caller's thread and fetchMenu returns at once.
        PlayerRepository.getInstance()
                .loadPlayMenus(task)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.single())
                .subscribe(new Observer<List<PlayMenu>>() {
                    // 订阅时无需处理
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(LOG_TAG, "getMenu: onError:" + e.getMessage());
                        // Only NoSuchElementException counts as an empty menu: the task id is
                        // still stored so a later restore retries it, then the screen cache and
                        // queue are emptied and the players stopped before the two follow-up
                        // events. Any other error only raises the alert event and leaves queue and
                        // player as they were.
                        if (e instanceof NoSuchElementException) {
                            // 菜单数据为空
                            PreferenceCache.getMainStore().putLong(
                                    "menu_task_id", task.getTaskId());
                            RxBus.getInstance().send(new MessageEvent(5,
                                    ErrorCode.MENU_EMPTY.getDescription()));
                            Logger.d(LOG_TAG, "onError: send EVENT_SHOW_ALERT");
                            clearCaches();
                            menuCache.clearMenus();
                            stopPlayers();
                            RxBus.getInstance().send(new MessageEvent(8));
                            Logger.d(LOG_TAG, "onError: send EVENT_CLEAN_SCREEN");
                            RxBus.getInstance().send(new MessageEvent(7));
                            Logger.d(LOG_TAG, "onError: send EVENT_SHOW_RESERVE");
                        } else {
                            RxBus.getInstance().send(new MessageEvent(5,
                                    ErrorCode.MENU_ERROR.getDescription()));
                        }
                    }

                    // 收到菜单列表
                    @Override
                    public void onNext(List<PlayMenu> playMenuList) {
                        Logger.d(LOG_TAG, String.format("getMenu: onNext, thread:%s", Thread.currentThread().getName()));
                        // Stored before rebuilding, so a later restoreLastMenu fetches this task;
                        // clearing the screen cache makes every screen of the new menus load again
                        // from the repository.
                        PreferenceCache.getMainStore().putLong(
                                "menu_task_id", task.getTaskId());
                        // 清缓存
                        clearCaches();
                        // 补全中央排期菜单
                        completeMenuList(playMenuList);
                    }

                    // 获取完成
                    @Override
                    public void onComplete() {
                        Logger.d(LOG_TAG, "getMenu: onCompleted");
                        // Sent after a stream that ends without error; the error path ends without
                        // it.
                        RxBus.getInstance().send(new MessageEvent(2));
                    }
                });
    }

    /**
     * Queues a non-idle emergency menu whose screen id is the layer id, which buildScreenNode uses
     * to reload the layer; its duration is the parsed end minus the parsed begin, e.g. 12:00:00 to
     * 12:30:00 gives 1800 seconds.
     */
    public void insertEmergentMenu(EmergentLayer elayer) {
        PlayMenu playMenu = new PlayMenu();
        playMenu.setPlanId(PlanType.EMERGENT_PLAN.getPlanId());
        playMenu.setScrId(elayer.getId());
        playMenu.setIsIdle(false);
        playMenu.setIsMonitor(false);
        playMenu.setStart(elayer.getBeginTime());
        long start = TimeUtils.getTimeSpanFrom1970InSec(elayer.getBeginTime());
        long end = TimeUtils.getTimeSpanFrom1970InSec(elayer.getEndTime());
        playMenu.setDuration((int) (end - start));
        menuCache.insertEmergentMenu(playMenu);
    }

    /**
     * 清除菜单缓存
     */
    public void clearMenuCache() {
        // Leaves the player running; its next lookup works on the emptied queue.
        menuCache.clearMenus();
    }

    // 补全获取到的中央排期菜单（一天24h全部覆盖，不足的时间段用预留列表补齐。）
    // 例：MenuA的startTime=02:00:00, endTime=02:15:00
    // 则需要补上三个MenuB, MenuC, MenuD.
    // MenuB的startTime=00:00:00, endTime=02:00:00, isIdle=true
    // MenuC=MenuA
    // MenuD的startTime=02:15:00, endTime=24:00:00, isIdle=true
    private synchronized boolean completeMenuList(List<PlayMenu> playMenuList) {
        // The start and end of the day and the gaps between fetched menus are filled, so every
        // second has a menu: a second without one makes the player fetch the menu again. An empty
        // list gets no fillers and empties the queue. This always returns true.
        if (playMenuList.size() > 0) {
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            // Walks backward so a filler inserted at i does not shift the menus still to be
            // checked. Example: A at 02:00:00 lasting 900 ends at 8100 and B starts at 03:00:00
            // (10800), so a reserve menu from 02:15:00 to 03:00:00 goes between them. Only gaps
            // are filled; overlapping menus are left as they are.
            for (int i = playMenuList.size() - 1; i > 0; i--) {
                PlayMenu previous = playMenuList.get(i - 1);
                long previousEnd = TimeUtils.getTimeSpanOfDayInSec(previous.getStart()) + previous.getDuration();
                if (previousEnd < TimeUtils.getTimeSpanOfDayInSec(playMenuList.get(i).getStart())) {
                    playMenuList.add(i, generateDefaultMenu(TimeUtils.getMenuTime(previousEnd, timeFormat),
                            playMenuList.get(i).getStart()));
                }
            }
            // Compared as text, so the first start must read exactly 00:00:00 to skip the head
            // filler.
            if (!"00:00:00".equals(playMenuList.get(0).getStart())) {
                PlayMenu playMenu = generateDefaultMenu("00:00:00", playMenuList.get(0).getStart());
                playMenuList.add(0, playMenu);
                Logger.i(LOG_TAG, "productCompleteMenuList: add head play menu");
            }
            PlayMenu tail = playMenuList.get(playMenuList.size() - 1);
            long tailStartTime = TimeUtils.getTimeSpanOfDayInSec(tail.getStart());
            long tailEndTime = tailStartTime + tail.getDuration();
            // 86400 is the end of the day in seconds; a tail ending earlier gets a reserve menu up
            // to 24:00:00.
            if (tailEndTime < 86400) {
                PlayMenu playMenu = generateDefaultMenu(TimeUtils.getMenuTime(tailEndTime, timeFormat),
                        "24:00:00");
                playMenuList.add(playMenu);
                Logger.i(LOG_TAG, "productCompleteMenuList: add tail play menu");
            }
        }
        // Emergency menus are inserted after this replacement, so they land in the new queue.
        menuCache.replaceMenus(playMenuList);
        Logger.d(LOG_TAG, "productCompletePlayMenuList: now size = " + menuCache.getSize());
        // 添加紧急插播数据
        boolean flag = false;
        List<EmergentLayer> emergentLayerList = PlayerRepository.getInstance()
                .getEmergentLayersByTask(System.currentTimeMillis());
        if (emergentLayerList != null) {
            for (EmergentLayer el : emergentLayerList) {
                if (el.isEnable()) {
                    insertEmergentMenu(el);
                } else {
                    flag = true;
                }
            }
        }
        Logger.d(LOG_TAG, String.format("productCompletePlayMenuList: insert emergent menu %s. now size=%s", flag, menuCache.getSize()));
        // Restarts whichever player is set so it reads the new queue at once.
        refreshPlayer();
        // In debug mode the player view is refreshed once and the flag cleared, so later rebuilds
        // skip this.
        if (PlayerController.getInstance().isDebug()) {
            PlayerViewManager.getInstance().getPlayerView().refresh();
            PlayerController.getInstance().setDebug(false);
        }
        return true;
    }

    // 停止所有菜单播放线程
    public synchronized void stopPlayers() {
        // Only interrupts; the threads end on their own and the references stay set.
        if (menuPlayer != null) {
            menuPlayer.shutdown();
        }
        if (uniScreenPlayer != null) {
            uniScreenPlayer.shutdown();
        }
    }

    // 生成默认中央排期菜单
    private PlayMenu generateDefaultMenu(String start, String end) {
        // Fillers are idle reserve menus, so the player may place ads in them; the duration is end
        // minus start in seconds, e.g. 02:15:00 to 03:00:00 gives 2700.
        Logger.d(LOG_TAG, "generateDefaultPlayMenu: ");
        PlayMenu playMenu = new PlayMenu();
        playMenu.setPlanId(PlanType.RESERVE_PLAN.getPlanId());
        playMenu.setScrId(ScreenType.RESERVE_SCREEN.getId());
        playMenu.setIsIdle(true);
        playMenu.setIsMonitor(false);
        playMenu.setStart(start);
        long startTime = TimeUtils.getTimeSpanFrom1970InSec(start);
        long endTime = TimeUtils.getTimeSpanFrom1970InSec(end);
        playMenu.setDuration((int) (endTime - startTime));
        return playMenu;
    }

    // 判断紧急插播图层未过期后插入紧急插播菜单
    public void insertEmergentLayer(EmergentLayer emergentLayer) {
        Logger.d(LOG_TAG, "insertEmergentLayerByJudge: ");

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        long beginDate = TimeUtils.string2Millis(emergentLayer.getBeginDate(), sdf);
        long endDate = TimeUtils.string2Millis(emergentLayer.getEndDate(), sdf);
        long nowDate = TimeUtils.getTodayZeroTimeMIlls();

        String nowDateStr = sdf.format(new Date());
        long beginTime = TimeUtils.string2Millis(nowDateStr + " " + emergentLayer.getBeginTime());
        long endTime = TimeUtils.string2Millis(nowDateStr + " " + emergentLayer.getEndTime());
        long nowTime = System.currentTimeMillis();

        // 如果插播图层过期, 不插入
        if (nowDate > endDate) {
            Logger.e(LOG_TAG, "insertEmergentLayer:  emergentLayer date expired, skip.");
            return;
        }

        if (nowTime > endTime - 10000) {
            Logger.e(LOG_TAG, "insertEmergentLayer:  emergentLayer time expired, skip.");
            return;
        }
        insertEmergentMenu(emergentLayer);
    }

    // 从菜单队列中获取当前时间对应的菜单
    public ScreenNode getScreenNode(long timeSpan) throws InterruptedException {
        Logger.d(LOG_TAG, "getPlayerScreenNodeByStartTime: ");
        // A second of 86400 or more, such as 23:59:59 plus the player's one-second shift, wraps to
        // 0 and starts a refetch; the refetch is asynchronous, so this lookup still uses the
        // current queue.
        if (timeSpan >= 60 * 60 * 24) {
            // 跨天，时间归零并重新获取菜单
            timeSpan = 0;
            restoreLastMenu();
        }
        PlayMenu playMenu = menuCache.getMenuByStartTime(timeSpan);
        // With no menu the refetch is started and buildScreenNode returns a 15-second reserve
        // node.
        if (playMenu == null) {
            // 队列中取不到菜单，重新获取菜单
            restoreLastMenu();
        }
        return buildScreenNode(playMenu);
    }

    /**
     * Picks the screen by plan id: reserve plans get a fresh reserve screen, emergency plans
     * rebuild the stored layer, and other plans use the cache or load from the repository into it.
     * The node spans the menu's start second plus its duration.
     */
    private synchronized ScreenNode buildScreenNode(PlayMenu playMenu) {
        Screen screen = null;
        ScreenNode node;
        if (playMenu != null) {
            long planId = playMenu.getPlanId();
            long screenId = playMenu.getScrId();
            Logger.d(LOG_TAG, "getPlayerScreenNodeByPlayMenu: menu's planId=" + planId + ",srcId=" + screenId);

            if (planId == PlanType.RESERVE_PLAN.getPlanId()) {
                screen = PlayReserveManager.getInstance().createReserveScreen();
            } else if (planId == PlanType.EMERGENT_PLAN.getPlanId()) {
                EmergentLayer emergentLayer = PlayerRepository.getInstance().getEmergentLayer(screenId);
                if (emergentLayer != null) {
                    screen = PlayerEmergentManager.createEmergentScreen(emergentLayer);
                }
            } else {
                // 取汇播排期
                screen = screenCache.get(screenId);
                if (screen == null) {
                    screen = PlayerRepository.getInstance().getScreenById(screenId);
                    if (screen != null) {
                        screenCache.put(screenId, screen);
                    }
                }
            }
            // An unresolved screen plays as a reserve screen for the menu's time while
            // downloadScreenMaterials fetches the task with the screen id.
            if (screen == null) {
                // 临时播出个预留排期的ScreenNode
                Logger.d(LOG_TAG, "getPlayerScreenNodeByPlayMenu: screen=null");
                screen = PlayReserveManager.getInstance().createReserveScreen();
                // 从网络获取排期
                PlayTask task = new PlayTask();
                task.setTaskId(screenId);
                Logger.d(LOG_TAG, "taskType = " + (int) task.getType() + " id = " + task.getId()
                        + " taskId = " + task.getTaskId());
                PlayerScreenManager.getInstance().downloadScreenMaterials(task);
                Logger.d(LOG_TAG, "getPlayerScreenNodeByPlayMenu: getScreen from http...");
            }
            long startTime = TimeUtils.getTimeSpanOfDayInSec(playMenu.getStart());
            long endTime = startTime + playMenu.getDuration();
            node = new ScreenNode(screen, startTime, endTime, playMenu.getIsIdle());
        } else {

            // The node is not idle, so the player neither plays an ad nor applies its 15-second
            // cap to it; the menu set on it is null.
            Logger.e(LOG_TAG, "generatePlayerScreenNodeByPlayMenu: menu is null, generate a reserve screenNode.");
            Screen reserveScreen = PlayReserveManager.getInstance().createReserveScreen();
            SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
            String nowStr = TimeUtils.getNowString(timeFormat);
            node = new ScreenNode(reserveScreen, TimeUtils.getTimeSpanOfDayInSec(nowStr),
                    TimeUtils.getTimeSpanOfDayInSec(nowStr) + 15, false);
        }
        node.setMenu(playMenu);
        return node;
    }

    // 暂停/恢复菜单播放: the player waits before its next menu
    public void pausePlayback() {
        menuCache.setPaused(true);
    }

    public void resumePlayback() {
        menuCache.setPaused(false);
    }

    // 直播计划期间停止菜单播放, resumed by startMenuPlayer
    public synchronized void suspendMenu() {
        // Clearing both references keeps refreshPlayer, which runs after each new menu, from
        // restarting a player until one of the start methods is called.
        stopPlayers();
        menuPlayer = null;
        uniScreenPlayer = null;
    }

    // 停止菜单播放
    public void stopMenu() {
        stopPlayers();
        // Also clears the pause flag, so the queue is not left paused after the stop.
        menuCache.setPaused(false);
    }

    // 开始单例菜单播放.
    public synchronized void startMenuPlayer(final PlaybackListener adPlayerManager) {
        // The old thread is interrupted, not joined; the new one gets the next counter value in
        // its name.
        stopPlayers();
        menuPlayer = null;
        uniScreenPlayer = null;
        menuPlayer = new MenuPlayerThread("MenuPlayer-" + playerCounter.getAndIncrement(), adPlayerManager);
        menuPlayer.start();
    }

    public synchronized void startUniScreenPlayer(UniScreenViewManager viewManager) {
        stopPlayers();
        menuPlayer = null;
        uniScreenPlayer = null;
        uniScreenPlayer = new MenuPlayerThread2("UniScreenMenuPlayer-" + playerCounter.getAndIncrement(), viewManager);
        uniScreenPlayer.start();
    }

    private static class SingletonHolder {
        /**
         * Created once, on the first getInstance call, by class initialization of the holder.
         */
        private static PlayMenuManager instance = new PlayMenuManager();
    }

    public static PlayMenuManager getInstance() {
        return SingletonHolder.instance;
    }
}
