package com.torsania.player.sdk.menu;

import com.torsania.player.sdk.common.ScreenType;
import com.torsania.player.sdk.util.Logger;

import java.io.Serializable;

/**
 * Cloneable is what lets Object.clone in clone copy the object instead of throwing.
 */
public class PlayObj implements Cloneable, Serializable {
    private long timeSpan;
    private int zIndex;
    private String name;
    private String thumbnail;
    private String materialInfo;
    private long startTime;
    private long endTime;
    /**
     * In seconds; AdLayerPlayer multiplies it by 1000, and zero or less means the material has no
     * time of its own.
     */
    private int durationSeconds;

    /**
     * Boxed, so it can be null when no group was set.
     */
    private Long groupId;

    private int loopCount;

    private long sequence;

    private short typeCode;

    private int index;

    /**
     * 素材地址
     */
    private String resourcePath;

    /**
     * AdLayerPlayer checks this against RESERVE_SCREEN to let a material with zero duration fill
     * the remaining time.
     */
    private ScreenType layerType;

    /**
     * Does nothing in this class.
     */
    public void onTick(long tick) {
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public int getDurationSeconds() {
        return durationSeconds;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public Long getGroupId() {
        return groupId;
    }

    public String getMaterialInfo() {
        return materialInfo;
    }

    public long getTimeSpan() {
        return timeSpan;
    }

    public int getLoopCount() {
        return loopCount;
    }

    public int getZIndex() {
        return zIndex;
    }

    public long getSequence() {
        return sequence;
    }

    public long getEndTime() {
        return endTime;
    }

    public ScreenType getLayerType() {
        return layerType;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getName() {
        return name;
    }

    public void setDurationSeconds(int durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    @Override
    public PlayObj clone() {
        PlayObj copy = null;
        try {
            // Shallow copy: the primitives are copied, and strings, the group id and the layer
            // type are shared references.
            copy = (PlayObj) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable; if it did, the method would
            // return null.
            Logger.e("PlayObj", "clone: ", e);
        }
        return copy;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getIndex() {
        return index;
    }

    public void setLayerType(ScreenType layerType) {
        this.layerType = layerType;
    }

    public void setResourcePath(String resourcePath) {
        this.resourcePath = resourcePath;
    }

    public void setMaterialInfo(String materialInfo) {
        this.materialInfo = materialInfo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public short getTypeCode() {
        return typeCode;
    }

    public String getResourcePath() {
        return resourcePath;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTypeCode(short typeCode) {
        this.typeCode = typeCode;
    }
}
