/*
 * Mutable holder pairing an int tracking event type with a list of URL strings.
 */
package com.torsania.sdk.model;

import java.util.List;

/**
 * 监控事件
 */
@SuppressWarnings("all")
public class AdTrack {
    /**
     * 监控事件类型
     */
    private int type;
    /**
     * url数组
     */
    private List<String> trackList;

    public List<String> getTrackList() {
        return trackList;
    }

    public int getType() {
        return type;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getTrackList; null is stored as is.
     */
    public void setTrackList(List<String> trackList) {
        this.trackList = trackList;
    }

    public void setType(int type) {
        this.type = type;
    }
}
