/*
 * Holds the Android id, IMEI and MAC for the ad request; each is write-only here and set one at a
 * time.
 */
package com.torsania.sdk.model;

/**
 * The device ids of the RTB request.
 */
@SuppressWarnings("all")
public class MediaUdId {
    private String androidId;
    private String imei;
    private String mac;

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
