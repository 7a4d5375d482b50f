/*
 * Keeps one player's locally stored settings as a Realm record: server and channel identity,
 * display options such as status bar, rotation and volume, version strings, the task, heartbeat
 * and report intervals, start and close times, and a list of subtitle records. Realm maps each
 * private field to a stored column. The getters and setters only read or assign fields, so the one
 * piece of behaviour is the auto-start default set in the constructor.
 */
package com.torsania.player.sdk.dataRepository.local.db.entities;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * No primary key is declared, so nothing in this class limits the table to a single row.
 */
public class PlayerInfoRealmObject extends RealmObject {
    /**
     * This is a long while areaId is an int, so values above 2147483647 fit here without overflow.
     */
    private long  positionId; // 上级位置ID
    private int areaId;// 区域ID
    private String channelId;// 渠道ID
    private String serverAddress;
    private String  timeZone;//时区
    private boolean dspStBar;//是否显示状态栏
    private int rotation;//屏幕旋转角度
    private int volume;//音量
    private String token;//播放器认证token
    private boolean isAutoStart;//是否开机启动
    private String pkgVer;//播放器程序包版本号
    private String rsvImgVer;//备用图 版本号
    /**
     * The intervals are stored as given with no range check. A new record holds 0 until a setter
     * runs.
     */
    private int taskSec;//任务同步间隔 秒
    private int heartSec;//心跳间隔 秒
    private int reportSec;//日志上报间隔 秒

    /**
     * Realm stores this as links to SubtitleRealmObject rows. On an unmanaged instance the field
     * stays null until setSubtitleRealmObjectRealmList is called.
     */
    private RealmList<SubtitleRealmObject> subtitleRealmObjectRealmList;

    private String startTime;
    private String closeTime;
    private String vpnIp;
    private boolean isGetDsp;

    /**
     * Realm needs this public no-argument constructor. It leaves auto-start true, while the other
     * booleans start false.
     */
    public PlayerInfoRealmObject(){
        isAutoStart = true;
    }

    public int getAreaId() {
        return areaId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public int getHeartSec() {
        return heartSec;
    }

    public String getPkgVer() {
        return pkgVer;
    }

    public long getPositionId() {
        return positionId;
    }

    public int getReportSec() {
        return reportSec;
    }

    public int getRotation() {
        return rotation;
    }

    public String getRsvImgVer() {
        return rsvImgVer;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public String getStartTime() {
        return startTime;
    }

    public RealmList<SubtitleRealmObject> getSubtitleRealmObjectRealmList() {
        return subtitleRealmObjectRealmList;
    }

    public int getTaskSec() {
        return taskSec;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getToken() {
        return token;
    }

    public int getVolume() {
        return volume;
    }

    public String getVpnIp() {
        return vpnIp;
    }

    public boolean isAutoStart() {
        return isAutoStart;
    }

    public boolean isDspStBar() {
        return dspStBar;
    }

    public boolean isGetDsp() {
        return isGetDsp;
    }

    /**
     * On a Realm-managed instance, each setter must run inside a write transaction.
     */
    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    /**
     * The setter name drops the "is" prefix but the field keeps it, and Realm maps by field name.
     */
    public void setAutoStart(boolean autoStart) {
        isAutoStart = autoStart;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setDspStBar(boolean dspStBar) {
        this.dspStBar = dspStBar;
    }

    public void setGetDsp(boolean getDsp) {
        isGetDsp = getDsp;
    }

    public void setHeartSec(int heartSec) {
        this.heartSec = heartSec;
    }

    public void setPkgVer(String pkgVer) {
        this.pkgVer = pkgVer;
    }

    public void setPositionId(long positionId) {
        this.positionId = positionId;
    }

    public void setReportSec(int reportSec) {
        this.reportSec = reportSec;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setRsvImgVer(String rsvImgVer) {
        this.rsvImgVer = rsvImgVer;
    }

    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSubtitleRealmObjectRealmList(RealmList<SubtitleRealmObject> subtitleRealmObjectRealmList) {
        this.subtitleRealmObjectRealmList = subtitleRealmObjectRealmList;
    }

    public void setTaskSec(int taskSec) {
        this.taskSec = taskSec;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setVpnIp(String vpnIp) {
        this.vpnIp = vpnIp;
    }
}
