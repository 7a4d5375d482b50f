/*
 * Carries the device block of the ad request. Fields have setters only, and the two enums supply
 * the int codes for the type fields.
 */
package com.torsania.sdk.model;

/**
 * The device block of the RTB request.
 */
@SuppressWarnings("all")
public class MediaDevice {
    private int deviceType;
    private int osType;
    private String osVersion;
    private String model;
    private String vendor;
    private int screenHeight;
    private int screenWidth;

    /**
     * Expects the int code, such as DeviceType.OUTDOOR_SCREEN.getValue(), not the enum itself.
     */
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setOsType(int osType) {
        this.osType = osType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    /**
     * Each constant holds its int code; OUTDOOR_SCREEN is 1.
     */
    public enum DeviceType {
        OUTDOOR_SCREEN(1);

        private int mValue;

        DeviceType(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    /**
     * ANDROID carries code 1 for the int osType field.
     */
    public enum OsType {
        ANDROID(1);

        private int mValue;

        OsType(int value) {
            this.mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }
}
