package com.torsania.sdk.http;

/**
 * One DSP play, opened by startAd and reported by stopAd.
 */
public class PlayLog2 {
    public String channelId;
    public String beginTime;
    public String endTime;
    public String fileName;
    public int duration;
    public String fileUrl;
    public int type;
    public long planId;
    public String requestId;
}
