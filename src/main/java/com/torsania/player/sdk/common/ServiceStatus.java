/*
 * Maps the integer status code from the player info to a named status and its display text, with
 * UNKNOWN as the fallback for any other code.
 */
package com.torsania.player.sdk.common;

/**
 * Service status of a bound player (PlayerInfo.status).
 */
public enum ServiceStatus {
    NORMAL(0, "正常"),
    EXPIRED(1, "已过期"),
    NOT_OPENED(2, "未开通"),
    UNKNOWN(-1, "未知");

    private Integer code;

    private String description;

    ServiceStatus(Integer code, String description) {
        this.code = code;
        this.description = description;
    }

    public Integer getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public static ServiceStatus fromCode(Integer code) {
        for (ServiceStatus status : ServiceStatus.values()) {
            // The constant's own code is never null, so a null argument makes every equals false
            // and the lookup falls through to UNKNOWN, as any code other than 0, 1 or 2 does.
            if (status.code.equals(code)) {
                return status;
            }
        }
        return UNKNOWN;
    }

    /**
     * Never returns null: an unknown code such as 7 resolves to UNKNOWN and yields its
     * description.
     */
    public static String getStatusText(Integer code) {
        return fromCode(code).description;
    }

    /**
     * Returns the description, not the constant name, so string concatenation shows the display
     * text.
     */
    @Override
    public String toString() {
        return description;
    }
}
