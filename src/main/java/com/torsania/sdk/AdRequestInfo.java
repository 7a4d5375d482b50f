package com.torsania.sdk;

/**
 * Getters are package-private, so only com.torsania.sdk reads these values; outside callers can
 * only fill them through the public setters.
 */
public class AdRequestInfo {
    private AdType type;
    private int matHeight;
    private int matWidth;
    private int duration;

    int getDuration() {
        return duration;
    }

    int getMatHeight() {
        return matHeight;
    }

    int getMatWidth() {
        return matWidth;
    }

    AdType getType() {
        return type;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setMatHeight(int matHeight) {
        this.matHeight = matHeight;
    }

    public void setMatWidth(int matWidth) {
        this.matWidth = matWidth;
    }

    public void setType(AdType type) {
        this.type = type;
    }
}
