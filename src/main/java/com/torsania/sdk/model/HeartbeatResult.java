/*
 * Mutable holder for values a heartbeat reply carries: a request frequency, switches for
 * screenshots and for fetching two kinds of ads, and a long position id, each 0 or false until
 * set.
 */
package com.torsania.sdk.model;

@SuppressWarnings("all")
public class HeartbeatResult {

    /**
     * 心跳请求频率
     */
    private int hbFreq;
    /**
     * 是否截图
     */
    private boolean isScreenShot;
    /**
     * 是否拉取梦网广告
     */
    private boolean isGetZmeng;
    /**
     * 是否拉取dsp广告
     */
    private boolean isGetDsp;

    /**
     * Held as a long, unlike the int frequency, and read back unchanged by getPositionId.
     */
    private long positionId;

    public int getHbFreq() {
        return hbFreq;
    }

    public long getPositionId() {
        return positionId;
    }

    public boolean isGetDsp() {
        return isGetDsp;
    }

    public boolean isGetZmeng() {
        return isGetZmeng;
    }

    public boolean isScreenShot() {
        return isScreenShot;
    }

    /**
     * The boolean setters drop the "is" prefix, so setGetDsp writes isGetDsp and isGetDsp() reads
     * it back.
     */
    public void setGetDsp(boolean getDsp) {
        isGetDsp = getDsp;
    }

    public void setGetZmeng(boolean getZmeng) {
        isGetZmeng = getZmeng;
    }

    public void setHbFreq(int hbFreq) {
        this.hbFreq = hbFreq;
    }

    public void setPositionId(long positionId) {
        this.positionId = positionId;
    }

    public void setScreenShot(boolean screenShot) {
        isScreenShot = screenShot;
    }
}
