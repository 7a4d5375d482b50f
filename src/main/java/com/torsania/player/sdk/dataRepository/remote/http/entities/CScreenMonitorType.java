package com.torsania.player.sdk.dataRepository.remote.http.entities;

/**
 * cscreen 监播类型
 */
public enum CScreenMonitorType {
    // 不监播
    NORMAL,
    // 监播
    MONITOR
}
