/*
 * The player's settings as the server sends them: the position, a service status code, three
 * interval values in seconds, volume, rotation, the join id, the time zone, the start and close
 * times, the package and reserve versions, a channel id, a token, the flags, and the subtitles. It
 * only stores values; it checks or converts nothing, so every number, string and list comes back
 * as it was set.
 */
package com.torsania.player.sdk.dataRepository.remote.http.entities;

import java.util.List;

/**
 * The player's settings from the server (getMyInfo). status is a ServiceStatus code; joinId is
 * set while the player is part of joined screens.
 */
public class PlayerInfo {
    /**
     * Boxed, so a player with no position has null here rather than 0.
     */
    private Long positionId;

    /**
     * Boxed status code; ServiceStatus.fromCode turns null or any unlisted code into UNKNOWN,
     * since no constant's code equals them.
     */
    private Integer status;

    /**
     * The task, report and heartbeat intervals are plain ints that read 0 when unset; this class
     * sets no lower bound, so callers must not take them as a positive period without a check.
     */
    private int taskSec;

    private int reportSec;

    private int heartSec;

    private int volume;

    private int rotation;

    /**
     * Null while the player is not part of joined screens; a non-null value names the join.
     */
    private Long joinId;

    private String timeZone;

    private String startTime;

    private String closeTime;

    private String pkgVer;

    /**
     * Version of the reserve content; PlayReserveManager fetches nothing and shows the logo when
     * this is null or empty.
     */
    private String rsvImgVer;

    private String channelId;

    private String token;

    /**
     * Starts as true, unlike the other flags, which start as false, so a player info that never
     * sets it keeps auto start on.
     */
    private boolean isAutoStart = true;

    private boolean autoOnOff;

    /**
     * Its accessors are getIsGetDsp and setIsGetDsp instead of the is-form the other flags use.
     */
    private boolean isGetDsp;

    private boolean watermark;

    /**
     * Can be null when never set; the getter returns this same list, not a copy, so changes a
     * caller makes to it show up here.
     */
    private List<Subtitle> subtitleList;

    public Long getPositionId() {
        return positionId;
    }

    public void setPositionId(Long positionId) {
        this.positionId = positionId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public int getTaskSec() {
        return taskSec;
    }

    public void setTaskSec(int taskSec) {
        this.taskSec = taskSec;
    }

    public int getReportSec() {
        return reportSec;
    }

    public void setReportSec(int reportSec) {
        this.reportSec = reportSec;
    }

    public int getHeartSec() {
        return heartSec;
    }

    public void setHeartSec(int heartSec) {
        this.heartSec = heartSec;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public Long getJoinId() {
        return joinId;
    }

    public void setJoinId(Long joinId) {
        this.joinId = joinId;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getPkgVer() {
        return pkgVer;
    }

    public void setPkgVer(String pkgVer) {
        this.pkgVer = pkgVer;
    }

    public String getRsvImgVer() {
        return rsvImgVer;
    }

    public void setRsvImgVer(String rsvImgVer) {
        this.rsvImgVer = rsvImgVer;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isAutoStart() {
        return isAutoStart;
    }

    public void setAutoStart(boolean isAutoStart) {
        this.isAutoStart = isAutoStart;
    }

    public boolean isAutoOnOff() {
        return autoOnOff;
    }

    public void setAutoOnOff(boolean autoOnOff) {
        this.autoOnOff = autoOnOff;
    }

    public boolean getIsGetDsp() {
        return isGetDsp;
    }

    public void setIsGetDsp(boolean isGetDsp) {
        this.isGetDsp = isGetDsp;
    }

    public boolean isWatermark() {
        return watermark;
    }

    public void setWatermark(boolean watermark) {
        this.watermark = watermark;
    }

    public List<Subtitle> getSubtitleList() {
        return subtitleList;
    }

    public void setSubtitleList(List<Subtitle> subtitleList) {
        this.subtitleList = subtitleList;
    }
}
