/*
 * Collects a snapshot of the player device's state as a mutable bean. It holds a timestamp,
 * package version, push token, manufacturer, model, OS description, root flag, running plan id,
 * uptime, temperatures, memory and disk figures, run time, ICCID, traffic, network type and
 * signal. It also holds lists of monitors, devices and network entries. Each field has one getter
 * and one setter that store and return the value unchanged, with no units, ranges or null checks
 * applied here.
 */
package com.torsania.player.sdk.dataRepository.remote.http.entities;

import java.util.List;

/**
 * 设备信息
 */
public class SystemInfo {

    /**
     * 播放器时间戳
     */
    private long ts;

    /**
     * 播放器程序包版本
     */
    private String pkgVer;

    /**
     * 播放器推送token
     */
    private String pushToken;

    /**
     * 设备厂商
     */
    private String manufacturer;

    /**
     * 操作系统描述
     */
    private String osDesc;

    /**
     * 设备型号
     */
    private String model;

    /**
     * 是否ROOT
     */
    private boolean isRoot;

    /**
     * 运行计划ID
     */
    private long planId;

    /**
     * 开机时长
     */
    private String uptime;

    /**
     * GPU 温度
     */
    private double gpuTemp;

    /**
     * CPU 温度
     */
    private double cpuTemp;

    /**
     * 内存占用
     */
    private long memUsed;

    /**
     * 内存空闲
     */
    private long memFree;

    /**
     * 磁盘占用
     */
    private long diskUsed;

    /**
     * 磁盘空闲
     */
    private long diskFree;

    /**
     * 程序运行时长
     */
    private long runSec;

    /**
     * iccid
     */
    private String iccid;

    /**
     * 流量使用情况
     */
    private long currentFlow;

    /***
     * 接入的连接网络类型
     */
    private int netType;

    /**
     * 信号
     */
    private int signal;

    /**
     * 屏幕列表
     */
    private List<Monitor> scrList;

    /**
     * USB设备
     */
    private List<Device> deviceList;


    /**
     * 网络状况列表
     */
    private List<NetWork> netList;

    /**
     * 获取 CPU 温度
     */
    public double getCpuTemp() {
        return cpuTemp;
    }

    public long getCurrentFlow() {
        return currentFlow;
    }

    public List<Device> getDeviceList() {
        return deviceList;
    }

    public long getDiskFree() {
        return diskFree;
    }

    public long getDiskUsed() {
        return diskUsed;
    }

    /**
     * 获取 GPU 温度
     */
    public double getGpuTemp() {
        return gpuTemp;
    }

    /**
     * 获取 ICCID
     */
    public String getIccid() {
        return iccid;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public long getMemFree() {
        return memFree;
    }

    public long getMemUsed() {
        return memUsed;
    }

    public String getModel() {
        return model;
    }

    public List<NetWork> getNetList() {
        return netList;
    }

    /**
     * 获取当前网络类型
     */
    public int getNetType() {
        return netType;
    }

    public String getOsDesc() {
        return osDesc;
    }

    public String getPkgVer() {
        return pkgVer;
    }

    public long getPlanId() {
        return planId;
    }

    public String getPushToken() {
        return pushToken;
    }

    public long getRunSec() {
        return runSec;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object; it stays
     * null until setScrList runs.
     */
    public List<Monitor> getScrList() {
        return scrList;
    }

    /**
     * 获取网络信号强度
     */
    public int getSignal() {
        return signal;
    }

    /**
     * Timestamp as a long; its unit and clock source are whatever the caller of setTs supplies.
     */
    public long getTs() {
        return ts;
    }

    /**
     * Uptime is a String while runSec is a long, so the two durations cannot be compared without
     * parsing uptime first.
     */
    public String getUptime() {
        return uptime;
    }

    /**
     * The accessor pair isRoot and setRoot names the bean property root, while the field itself is
     * called isRoot, so field-based and accessor-based mapping see different names.
     */
    public boolean isRoot() {
        return isRoot;
    }

    /**
     * Temperatures are doubles that default to 0.0, so an unset reading cannot be told apart from
     * a real reading of 0.0.
     */
    public void setCpuTemp(double cpuTemp) {
        this.cpuTemp = cpuTemp;
    }

    public void setCurrentFlow(long currentFlow) {
        this.currentFlow = currentFlow;
    }

    public void setDeviceList(List<Device> deviceList) {
        this.deviceList = deviceList;
    }

    /**
     * Disk and memory figures are stored as given; nothing here checks that used plus free matches
     * a total, or fixes a unit.
     */
    public void setDiskFree(long diskFree) {
        this.diskFree = diskFree;
    }

    public void setDiskUsed(long diskUsed) {
        this.diskUsed = diskUsed;
    }

    public void setGpuTemp(double gpuTemp) {
        this.gpuTemp = gpuTemp;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setMemFree(long memFree) {
        this.memFree = memFree;
    }

    public void setMemUsed(long memUsed) {
        this.memUsed = memUsed;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNetList(List<NetWork> netList) {
        this.netList = netList;
    }

    public void setNetType(int netType) {
        this.netType = netType;
    }

    public void setOsDesc(String osDesc) {
        this.osDesc = osDesc;
    }

    public void setPkgVer(String pkgVer) {
        this.pkgVer = pkgVer;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void setRoot(boolean root) {
        isRoot = root;
    }

    public void setRunSec(long runSec) {
        this.runSec = runSec;
    }

    public void setScrList(List<Monitor> scrList) {
        this.scrList = scrList;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }
}
