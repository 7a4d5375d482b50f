/*
 * Assembles one getAd call: the request and channel ids, play code and token, beside the nested
 * device, id, network and ad slot blocks. Each field has only a setter, so a caller fills the
 * parts it has and the rest stay null.
 */
package com.torsania.sdk.model;

/**
 * The getAd request, sent as JSON in the form field rtbRequest.
 */
@SuppressWarnings("all")
public class RtbRequest {
    private String requestId;
    private String channelId;
    private String playCode;
    private String token;
    private MediaDevice device;
    private MediaUdId udid;
    private MediaNetWork network;
    private AdSlot adSlot;

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setPlayCode(String playCode) {
        this.playCode = playCode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setDevice(MediaDevice device) {
        this.device = device;
    }

    public void setUdid(MediaUdId udid) {
        this.udid = udid;
    }

    public void setNetwork(MediaNetWork network) {
        this.network = network;
    }

    public void setAdSlot(AdSlot adSlot) {
        this.adSlot = adSlot;
    }
}
