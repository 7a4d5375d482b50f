/*
 * Carries one screen of a play plan as a mutable, Serializable bean. It holds ids, background
 * colour and audio, a file digest, display duration, layers, cover, template, schedule strings and
 * live stream data, all set and read through plain accessors. Equality and hashing both rest on
 * the same six fields: scrId, planId, layerList, background, filemd5 and backgroundAudio. Two
 * screens that differ only in duration, cover, template, schedule or live data therefore count as
 * equal.
 */
package com.torsania.player.sdk.dataRepository.remote.http.entities;

import android.os.Build;

import com.torsania.player.sdk.util.ObjectUtil;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class Screen implements Serializable {

    /**
     * 屏幕ID
     */
    private long scrId;

    /**
     * 计划ID
     */
    private long planId;

    /**
     * 背景色
     */
    private String background;

    /**
     * 文件MD5
     */
    private String filemd5;

    /**
     * 显示时长
     */
    private int duration;

    /**
     * 图层列表
     */
    private List<Layer> layerList;

    /**
     * 背景音乐
     */
    private String backgroundAudio;
    /**
     * 封面
     */
    private String coverImage;

    /**
     * 模版iD
     */
    private Long templateId;

    /**
     * Schedule bounds are kept as raw strings; nothing here parses them, checks their format or
     * checks that begin precedes end.
     */
    private String  beginDate;
    private String endDate;

    private String endTime;
    private String  beginTime;


    /**
     * Boxed, so unlike scrId and planId it can be null; unboxing a null into a long throws
     * NullPointerException.
     */
    private Long liveId;

    // 直播拉流地址
    private String liveUrl;

    /**
     * Leaves both ids and duration at 0 and every reference field at null until setters run.
     */
    public Screen() {
    }

    /**
     * Returns false for null or non-Screen arguments. Otherwise it compares the two primitive ids
     * with == and the four reference fields through ObjectUtil.equals, chained with && so the
     * first mismatch ends the check.
     */
    @Override
    public boolean equals(Object obj) {

        if (obj == null){
            return false;
        }

        if (!(obj instanceof Screen)) {
            return false;
        }

        boolean check = false;
        Screen screen = (Screen)obj;
        check = (this.scrId == screen.getScrId())
                && (this.planId == screen.planId)
                &&  ObjectUtil.equals(this.layerList,screen.layerList)
                && ObjectUtil.equals(this.background, screen.background)
                && ObjectUtil.equals(this.filemd5, screen.filemd5)
                && ObjectUtil.equals(this.backgroundAudio, screen.backgroundAudio);
        return check;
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

    public String getBeginTime() {
        return beginTime;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public int getDuration() {
        return duration;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFilemd5() {
        return filemd5;
    }

    public List<Layer> getLayerList() {
        return layerList;
    }

    public Long getLiveId() {
        return liveId;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public long getPlanId() {
        return planId;
    }

    public long getScrId() {
        return scrId;
    }

    public Long getTemplateId() {
        return templateId;
    }

    /**
     * Hashes exactly the fields equals compares, so equal screens get equal hashes. All six have
     * setters, so changing one while the screen is a HashSet element or HashMap key leaves it
     * under a stale hash.
     */
    @Override
    public int hashCode() {

        // Objects.hash exists only from API 19. The older path passes the same boxed values in the
        // same order to Arrays.hashCode, which yields the same number, so the hash does not depend
        // on API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Objects.hash(scrId, planId, layerList, background, filemd5, backgroundAudio);
        }
        return Arrays.hashCode(new Object[]{scrId, planId, layerList, background, filemd5, backgroundAudio});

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

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFilemd5(String filemd5) {
        this.filemd5 = filemd5;
    }

    public void setLayerList(List<Layer> layerList) {
        this.layerList = layerList;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }


    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public void setScrId(long scrId) {
        this.scrId = scrId;
    }

    public void setTemplateId(Long templateId) {
        this.templateId = templateId;
    }
}
