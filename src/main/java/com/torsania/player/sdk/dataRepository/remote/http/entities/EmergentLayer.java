/*
 * Server-side description of an emergent layer: its play window as begin and end dates and times,
 * the one material to play with its id, URL, MD5, content type, size and type, a duration, and an
 * enable flag. It holds the same values as EmergentLayerRealmObject, where id is the primary key.
 * The class only stores values; it parses and checks nothing.
 */
package com.torsania.player.sdk.dataRepository.remote.http.entities;

/**
 * An emergent (insert) layer: one material played full screen from beginTime to endTime on each
 * day from beginDate to endDate while enabled.
 */
public class EmergentLayer {
    private long id;

    /**
     * The dates and times are stored as strings exactly as received; nothing here parses them or
     * checks that the begin value precedes the end value.
     */
    private String beginDate;

    private String endDate;

    private String beginTime;

    private String endTime;

    private long materialId;

    private String materialMd5;

    private String materialUrl;

    private String contentType;

    /**
     * Size and type are plain ints, and like every primitive field here they read 0 when never
     * set.
     */
    private int materialSize;

    private int materialType;

    /**
     * An int with no unit or range enforced here; an unset duration reads 0.
     */
    private int duration;

    /**
     * Named enable here but isEnable in EmergentLayerRealmObject, so a copy between the two has to
     * go through the accessors, not field names; when unset it reads false.
     */
    private boolean enable;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(long materialId) {
        this.materialId = materialId;
    }

    public String getMaterialMd5() {
        return materialMd5;
    }

    public void setMaterialMd5(String materialMd5) {
        this.materialMd5 = materialMd5;
    }

    public String getMaterialUrl() {
        return materialUrl;
    }

    public void setMaterialUrl(String materialUrl) {
        this.materialUrl = materialUrl;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int getMaterialSize() {
        return materialSize;
    }

    public void setMaterialSize(int materialSize) {
        this.materialSize = materialSize;
    }

    public int getMaterialType() {
        return materialType;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
