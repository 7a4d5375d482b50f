package com.torsania.sdk;

import com.torsania.sdk.model.AdTrack;

import java.io.Serializable;
import java.util.List;

/**
 * One ad from the getAd reply, read by Gson. filePath and adFrom are not in the reply: the SDK
 * sets them once it knows where the material is stored.
 */
public class AdInfo implements Serializable {

    /**
     * 1 when the server has no ad to give
     */
    private int errorCode;
    private String matUrl;
    private String matMd5;
    private String fileName;
    /**
     * the values of AdType
     */
    private int matType;
    /**
     * in seconds
     */
    private int duration;
    private String channelId;
    private long planId;
    private String requestId;
    private List<String> winNoticeUrlList;
    private List<AdTrack> adTrackList;
    private String filePath;
    private int adFrom;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMatUrl() {
        return matUrl;
    }

    public String getMatMd5() {
        return matMd5;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getMatType() {
        return matType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getChannelId() {
        return channelId;
    }

    public long getPlanId() {
        return planId;
    }

    public String getRequestId() {
        return requestId;
    }

    public List<String> getWinNoticeUrlList() {
        return winNoticeUrlList;
    }

    public List<AdTrack> getAdTrackList() {
        return adTrackList;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setAdFrom(int adFrom) {
        this.adFrom = adFrom;
    }
}
