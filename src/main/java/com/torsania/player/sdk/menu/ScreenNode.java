/*
 * A schedule slot that pairs a Screen with start and end times in seconds, an idle flag, and
 * optionally a menu and bound ad data. Equality and hashing use only the screen and ad data, so
 * nodes that differ only in times, idle flag or menu are equal. startTime can be changed after
 * construction, while endTime is fixed.
 */
package com.torsania.player.sdk.menu;

import android.os.Build;

import com.torsania.player.sdk.dataRepository.remote.http.entities.PlayMenu;
import com.torsania.player.sdk.dataRepository.remote.http.entities.Screen;
import com.torsania.player.sdk.util.ObjectUtil;
import com.torsania.sdk.AdInfo;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

/**
 * MenuPlayerThread2 reads endTime as seconds after today's midnight. LivePlanManager instead fills
 * both times with epoch seconds parsed from the screen's begin and end strings.
 */
public class ScreenNode implements Serializable {
    // 播放开始的时间单位s
    private long startTime;
    // 播放结束的时间单位s
    private long endTime;
    private boolean idle;
    private Screen screen;
    private PlayMenu menu;
    private AdInfo adInfo;// 绑定的广告数据

    public ScreenNode(Screen screen, long startTime, long endTime, boolean idle) {
        this.screen = screen;
        this.startTime = startTime;
        this.endTime = endTime;
        this.idle = idle;
    }

    public void setMenu(PlayMenu menu) {
        this.menu = menu;
    }

    public long getEndTime() {
        return endTime;
    }

    public PlayMenu getMenu() {
        return menu;
    }

    public Screen getScreen() {
        return screen;
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (!(obj instanceof ScreenNode)) {
            return false;
        }

        ScreenNode other = (ScreenNode) obj;
        return ObjectUtil.equals(this.screen, other.screen) &&
                ObjectUtil.equals(this.adInfo, other.adInfo);
    }

    public boolean isIdle() {
        return idle;
    }

    /**
     * Objects.hash on two values gives the same result as Arrays.hashCode on the same array, so
     * the hash does not depend on the API level.
     */
    @Override
    public int hashCode() {
        int result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            result = Objects.hash(screen, adInfo);
        } else {
            result = Arrays.hashCode(new Object[]{screen, adInfo});
        }

        return result;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }
}
