/*
 * Three alerts the player can report to the server, each pairing a fixed numeric type with a fixed
 * description that the enum only stores and hands back.
 */
package com.torsania.player.sdk.common;

/**
 * Alerts reported to the server (reportAlertInfo type and content).
 */
public enum ErrorCode {
    MENU_EMPTY(1, "排期菜单为空"),
    MENU_ERROR(2, "获取排期菜单失败"),
    NO_MATERIAL(3, "素材文件不存在");

    private int code;

    private String description;

    ErrorCode(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
