package com.torsania.player.sdk.common;

/**
 * Task types the server hands out (PlayTask.type), by push or by polling.
 */
public enum PushMessageType {
    COMMAND((short) 1, "指令"),
    SCREEN((short) 2, "节目"),
    MENU((short) 3, "排期菜单"),
    PLAY_PLAN((short) 4, "播放计划"),
    EMERGENT((short) 5, "紧急插播"),
    MATERIAL_DOWNLOAD_STATUS((short) 6, "素材下载状态"),
    START_LIVE_PLAN((short) 7, "开始直播计划"),
    STOP_LIVE_PLAN((short) 8, "结束直播计划"),
    PLAYING_STREAM((short) 9, "播放直播流"),
    END_STREAM((short) 10, "结束直播流");

    private short code;

    private String description;

    PushMessageType(short code, String description) {
        this.code = code;
        this.description = description;
    }

    public short getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns null for a code the player does not know.
     */
    public static PushMessageType fromCode(short code) {
        for (PushMessageType type : PushMessageType.values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }
}
