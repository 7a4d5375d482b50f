/*
 * Carries one playback instruction to the playback listener: the node to show, how long to show it
 * and its monitor type, all set through setters after construction.
 */
package com.torsania.player.sdk.menu;

import com.torsania.player.sdk.dataRepository.remote.http.entities.CScreenMonitorType;

public class ScreenNodeMessage {

    private ScreenNode screenNode;
    /**
     * Play time in milliseconds, as set by the menu player from its wait time.
     */
    private long duration;
    private CScreenMonitorType monitorType;

    public ScreenNodeMessage(int type) {
    }

    public CScreenMonitorType getMonitorType() {
        return monitorType;
    }

    public ScreenNode getScreenNode() {
        return screenNode;
    }

    public long getDuration() {
        return duration;
    }

    public void setMonitorType(CScreenMonitorType monitorType) {
        this.monitorType = monitorType;
    }

    public void setScreenNode(ScreenNode screenNode) {
        this.screenNode = screenNode;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
