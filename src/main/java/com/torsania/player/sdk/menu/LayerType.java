/*
 * Lists the layer kinds, each with a short numeric code and a Chinese description. fromCode maps a
 * code back to its constant and falls back to UNKNOWN for a code with no match, such as 7.
 */
package com.torsania.player.sdk.menu;

@SuppressWarnings("all")
public enum LayerType {
    AD((short) 0, "广告层"),
    FIXED_IMAGE((short) 1, "固定图片层"),
    FIXED_TEXT((short) 2, "固定文本层"),
    WEB_PAGE((short) 3, "固定网页层"),
    LIVE_STREAM((short) 4, "固定直播流层"),
    WEATHER_DISPLAY((short) 5, "天气层"),
    TIME_DISPLAY((short) 6, "时间显示层"),
    QR_DISPLAY((short) 8, "固定二维码显示"),
    UNKNOWN((short) -1, "未知");

    private Short code;

    private String description;

    LayerType(Short code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public Short getCode() {
        return code;
    }

    public static LayerType fromCode(short code) {
        for (LayerType c : LayerType.values()) {
            // c.code is a Short unboxed against the short argument, so values are compared rather
            // than object references.
            if (c.code == code) {
                return c;
            }
        }
        return UNKNOWN;
    }
}
