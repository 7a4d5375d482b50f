/*
 * Describes one screen of a playback plan as a Realm record keyed by scrId. It carries the task
 * and plan IDs, playback window strings, a duration, background and audio references, a file
 * checksum, optional live-stream data and an ordered list of LayerRealmObject links. Every member
 * is a plain field accessor for Realm to persist.
 */
package com.torsania.player.sdk.dataRepository.local.db.entities;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ScreenRealmObject extends RealmObject {
    /**
     * As the primary key, scrId must be unique in the table. Realm rejects a second insert with
     * the same value unless an update-style copy is used, and the key cannot be changed once the
     * object is managed.
     */
    private @PrimaryKey long scrId;//屏幕ID
    private long taskId;
    /**
     * Layers are read back in the order they were added.
     */
    private RealmList<LayerRealmObject> layerList;
    private String endDate;// 播放截止时间点
    private String beginDate;// 播放开始时间点
    private int duration;// 此屏幕播放时长
    private String backgroundAudio;// 背景音频地址
    private String background;// 背景元素
    private long planId;// 所属 播放计划ID
    private short type;//屏幕类型
    private String filemd5;
    private String beginTime;
    private String endTime;
    /**
     * A boxed Long rather than a long, so this column can hold null when a screen has no live
     * source, unlike the primitive IDs that default to 0.
     */
    private Long liveId;
    private String liveUrl;

    /**
     * Realm needs this empty public constructor to build instances.
     */
    public ScreenRealmObject(){

    }

    public String getBackground() {
        return background;
    }

    public String getBackgroundAudio() {
        return backgroundAudio;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public int getDuration() {
        return duration;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getFilemd5() {
        return filemd5;
    }

    public RealmList<LayerRealmObject> getLayerList() {
        return layerList;
    }

    public long getPlanId() {
        return planId;
    }

    public long getScrId() {
        return scrId;
    }

    public long getTaskId() {
        return taskId;
    }

    public short getType() {
        return type;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setBackgroundAudio(String backgroundAudio) {
        this.backgroundAudio = backgroundAudio;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFilemd5(String filemd5) {
        this.filemd5 = filemd5;
    }

    public void setLayerList(RealmList<LayerRealmObject> layerList) {
        this.layerList = layerList;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public void setScrId(long scrId) {
        this.scrId = scrId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setType(short type) {
        this.type = type;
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

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }
}
