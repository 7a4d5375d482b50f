/*
 * Plain mutable holder for one ad material's type, width, height and play duration, each an int
 * with a getter and a setter, so unset values read as 0.
 */
package com.torsania.sdk.model;

/**
 * 素材尺寸
 */
@SuppressWarnings("all")
public class AdSlot {

    /**
     * 素材类型
     */
    private int type;

    /**
     * 素材宽
     */
    private int adslotWidth;

    /**
     * 素材高
     */
    private int adslotHeight;

    /**
     * 广告素材播放持续时间
     */
    private int duration;

    public int getAdslotHeight() {
        return adslotHeight;
    }

    public int getAdslotWidth() {
        return adslotWidth;
    }

    public int getDuration() {
        return duration;
    }

    public int getType() {
        return type;
    }

    public void setAdslotHeight(int adslotHeight) {
        this.adslotHeight = adslotHeight;
    }

    public void setAdslotWidth(int adslotWidth) {
        this.adslotWidth = adslotWidth;
    }

    /**
     * Any int is stored as given, including zero or negative; no unit or range is checked here.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setType(int type) {
        this.type = type;
    }

}
