package com.torsania.player.sdk.dataRepository.http.entities;

/**
 * screen monitor enum
 */
public enum CScreenMonitorType {

    /**
     * Layer stores this value, but Layer.equals and hashCode both ignore it.
     */
    NORMAL,

    MONITOR,

}
