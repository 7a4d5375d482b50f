package com.torsania.player.sdk.common;

/**
 * Material types of MaterialItem.matType and PlayReserveVersion.type. DOWN_PROGRESS is the
 * player's own: it stands for a material whose file is still downloading.
 */
public enum MaterialType {
    IMAGE(1, "图片"),
    VIDEO(2, "视频"),
    WEB(3, "网页"),
    OFFICE(4, "文档"),
    STREAM(5, "直播流"),
    AUDIO(6, "音频"),
    DOWN_PROGRESS(99, "下载进度"),
    UNKNOWN(-1, "未知");

    private int code;

    private String description;

    MaterialType(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public static MaterialType fromCode(int code) {
        for (MaterialType type : MaterialType.values()) {
            if (type.code == code) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
