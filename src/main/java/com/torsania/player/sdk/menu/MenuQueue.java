/*
 * Keeps the day's ordered play menus behind one lock and condition, shared by the player thread
 * and by callers that replace, pause or splice the list. peekMenu blocks until the list is
 * non-empty and not paused, and replaceMenus and setPaused wake it. getMenuByStartTime drops menus
 * that ended before a given second of the day and returns the one playing at that second.
 * insertEmergentMenu splices an emergency menu into the timeline by trimming, splitting or
 * removing the menus it overlaps. Times are seconds since midnight, taken from each menu's start
 * string plus its duration.
 */
package com.torsania.player.sdk.menu;

import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayMenu;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class MenuQueue {
    private LinkedList<PlayMenu> menus;
    private volatile boolean paused;

    private final ReentrantLock lock = new ReentrantLock();

    private final Condition condition = lock.newCondition();

    public MenuQueue() {
        lock.newCondition();
        menus = new LinkedList<>();
        paused = false;
    }

    public void insertEmergentMenu(PlayMenu emergentMenu) {
        Logger.d("MenuLinkedQeque", "开始加入紧急插播节目单");
        lock.lock();
        try {
            // With no menus to splice into, the emergency menu is dropped.
            if (menus.size() == 0) {
                Logger.e("MenuLinkedQeque", "insertEmergentLayer: linkedQueue empty, skip");
                return;
            }
            // The emergency window [startTime, endTime) is in seconds of the day.
            long startTime = TimeUtils.getTimeSpanOfDayInSec(emergentMenu.getStart());
            long endTime = startTime + emergentMenu.getDuration();
            // Collects the menus to remove at the end; the emergency window fully covers them, or
            // the trim leaves them with no time.
            List<PlayMenu> items = new ArrayList<>();
            int index = 0;
            int insertIndex = -1;
            int lastIndex = -1;
            // 查找需要插播的插播点
            for (PlayMenu item : menus) {
                long nodeStartTime = TimeUtils.getTimeSpanOfDayInSec(item.getStart());
                long nodeEndTime = nodeStartTime + item.getDuration();
                boolean insertInline = false;
                // 插播开始时间落在此节点内
                if (startTime >= nodeStartTime && startTime < nodeEndTime) {
                    // Menus before the one holding the start stay, so the removal list is reset
                    // here.
                    items.clear();
                    insertInline = true;
                    insertIndex = index;
                }
                // 可以将插播点添加到此节点中
                if (endTime > nodeStartTime && endTime <= nodeEndTime) {
                    lastIndex = index;
                    break;
                }
                if (!insertInline) {
                    items.add(item);
                }
                index++;
            }
            // 添加节点
            if (insertIndex != -1) {
                PlayMenu insertNode = menus.get(insertIndex);
                long currentDayInSec = TimeUtils.getTimeSpanOfDayInSec(insertNode.getStart());
                long nodeEndTime = currentDayInSec + insertNode.getDuration();
                // 将这个时间点前面的节目单截取出来
                PlayMenu cutFrontNode = insertNode;
                cutFrontNode.setDuration((int) (startTime - currentDayInSec));
                // 截取不到时长的这种节目单删除
                if (cutFrontNode.getDuration() == 0) {
                    items.add(cutFrontNode);
                }
                PlayMenu nextItem = null;
                if (lastIndex != -1) {
                    nextItem = menus.get(lastIndex);
                }
                menus.add(insertIndex + 1, emergentMenu);
                // The emergency falls inside one menu, which is split around it. For example, A
                // 08:00 lasting 3600 s with an emergency at 08:20 for 600 s becomes A 08:00 for
                // 1200 s, then the emergency, then a copy of A from 08:30 for 1800 s.
                if (insertIndex == lastIndex) {
                    // 插播节目单新增后续节目单
                    PlayMenu cutLateNode = new PlayMenu();
                    cutLateNode.setId(insertNode.getId());
                    cutLateNode.setIsMonitor(insertNode.getIsMonitor());
                    cutLateNode.setIsIdle(insertNode.getIsIdle());
                    cutLateNode.setPlanId(insertNode.getPlanId());
                    cutLateNode.setScrId(insertNode.getScrId());
                    // The end second is formatted back to an HH:mm:ss start string.
                    String timeStr = TimeUtils.getMenuTime(endTime, new SimpleDateFormat("HH:mm:ss", Locale.getDefault()));
                    cutLateNode.setStart(timeStr);
                    cutLateNode.setDuration((int) (nodeEndTime - endTime));
                    // A zero-length tail, when the emergency ends exactly with the menu, is not
                    // added.
                    if (cutLateNode.getDuration() > 0) {
                        menus.add(insertIndex + 2, cutLateNode);
                    }
                } else {
                    // 插播节目单和后续节目单相交时替换内容拼接节目单
                    if (nextItem != null) {
                        adjustMenuStart(nextItem, endTime);
                        if (nextItem.getDuration() == 0) {
                            items.add(nextItem);
                        }
                    }
                }
            } else if (lastIndex != -1) {
                PlayMenu firstNode = menus.get(lastIndex);
                adjustMenuStart(firstNode, endTime);
                if (firstNode.getDuration() == 0) {
                    items.add(firstNode);
                }
                menus.add(0, emergentMenu);
            } else {
                // 插播时间段不在任何节点内: 只删除被完全覆盖的节点, 并按时间插入
                items.clear();
                int pos = 0;
                while (pos < menus.size() && TimeUtils.getTimeSpanOfDayInSec(menus.get(pos).getStart()) < startTime) {
                    pos++;
                }
                for (int i = pos; i < menus.size() && TimeUtils.getTimeSpanOfDayInSec(menus.get(i).getStart()) < endTime; i++) {
                    items.add(menus.get(i));
                }
                menus.add(pos, emergentMenu);
            }
            // By identity: PlayMenu.equals compares ids, and the fillers and emergent menus all
            // have id 0.
            for (PlayMenu item : items) {
                for (int i = 0; i < menus.size(); i++) {
                    if (menus.get(i) == item) {
                        menus.remove(i);
                        break;
                    }
                }
            }
        } finally {
            lock.unlock();
        }
    }


    public int getSize() {
        lock.lock();
        try {
            return menus.size();
        } finally {
            lock.unlock();
        }
    }

    public PlayMenu peekMenu() throws InterruptedException {
        lock.lock();
        try {
            // A loop, not an if, so a wake-up from setPaused(true) or a spurious wake-up sends the
            // thread back to waiting.
            while (menus.size() == 0 || paused) {
                Logger.e("MenuLinkedQeque", "peek await on emptyObject. linkedQueue:" + menus.size()
                        + ",isPause:" + paused);
                condition.await();
            }
            // Returns the head without removing it; removeHead does that once the menu has ended.
            return menus.peek();
        } finally {
            lock.unlock();
        }
    }

    /**
     * While paused, the player waits in peekMenu; resuming wakes it.
     */
    public void setPaused(boolean paused) {
        lock.lock();
        try {
            this.paused = paused;
            // Wakes waiting peekers for any change; they recheck both conditions before going on.
            condition.signalAll();
        } finally {
            lock.unlock();
        }
    }

    public void removeHead() {
        lock.lock();
        try {
            // poll returns null on an empty list instead of throwing.
            menus.poll();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Keeps the menu's end fixed and moves its start to endTime. For example, 09:00 lasting 3600 s
     * with endTime at 09:15 becomes 09:15:00 lasting 2700 s.
     */
    private void adjustMenuStart(PlayMenu firstNode, long endTime) {
        long nodeEndTime = TimeUtils.getTimeSpanOfDayInSec(firstNode.getStart()) + firstNode.getDuration();
        String menuTime = TimeUtils.getMenuTime(endTime, new SimpleDateFormat("HH:mm:ss", Locale.getDefault()));
        firstNode.setStart(menuTime);
        firstNode.setDuration((int) (nodeEndTime - endTime));
    }

    public void replaceMenus(List<PlayMenu> menuList) {
        lock.lock();
        try {
            menus.clear();
            menus.addAll(menuList);
            // Wakes any thread blocked in peekMenu on an empty list.
            condition.signalAll();
        } finally {
            lock.unlock();
        }
    }

    public void clearMenus() {
        lock.lock();
        try {
            // No signal is needed: an empty list would only send peekers back to waiting.
            menus.clear();
        } finally {
            lock.unlock();
        }
    }

    /**
     * 获取某个时间点正在播放的节目单
     *
     * @param dayTimeInSec 当日耗时, 单位: 秒
     * @return
     */
    public PlayMenu getMenuByStartTime(long dayTimeInSec) throws InterruptedException {
        Logger.d("MenuLinkedQeque", "getPlayMenuByStartTime: param:" + dayTimeInSec);
        // Blocks while the list is empty or paused. Each later step takes the lock on its own, so
        // the list can change between steps.
        PlayMenu menu = peekMenu();
        while (menu != null) {
            long currentDayInSec = TimeUtils.getTimeSpanOfDayInSec(menu.getStart());
            long endDayInSec = currentDayInSec + menu.getDuration();
            // 如果在当日结束耗时时,表示未找到下一个节目单
            boolean isEnd = dayTimeInSec < currentDayInSec || (endDayInSec <= dayTimeInSec && getSize() == 1);
            if (isEnd) {
                Logger.e("MenuLinkedQeque", "getPlayMenuByStartTime: has no menu!");
                return null;
            } else if (endDayInSec > dayTimeInSec) {
                return menu;
            } else {
                // 当品目单已经不是正在播放的节目单时需要将其移除已播放列表。
                removeHead();
            }
            menu = peekMenu();
        }
        return null;
    }

    /**
     * Describes the time after the current head rather than returning a queued menu. When the
     * second menu is idle, it adds up that menu and every idle menu right after it; for example,
     * idle menus of 60 s and 30 s followed by a busy one give an idle menu of 90 s. When the
     * second menu is busy, the result carries only its duration. With one menu or none, the result
     * is null.
     */
    public PlayMenu getIdlePlayMenu() {
        Logger.d("MenuLinkedQeque", "getIdlePlayMenu: ");
        PlayMenu menu = null;
        // Under the lock: a menu fetch may replace the list meanwhile.
        lock.lock();
        try {
        int size = menus.size();
        if (size > 1) {
            menu = new PlayMenu();
            PlayMenu firstMenu = menus.get(1);
            int durationSec = firstMenu.getDuration();
            if (firstMenu.getIsIdle() && size > 2) {
                for (int i = 2; i < size; i++) {
                    PlayMenu menuItem = menus.get(i);
                    if (!menuItem.getIsIdle()) {
                        break;
                    }
                    durationSec += menuItem.getDuration();
                }
            }
            menu.setDuration(durationSec);
            menu.setIsIdle(firstMenu.getIsIdle());
        }
        } finally {
            lock.unlock();
        }
        return menu;
    }
}
