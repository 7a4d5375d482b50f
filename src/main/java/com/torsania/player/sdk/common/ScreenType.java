package com.torsania.player.sdk.common;

/**
 * Kinds of screen the player builds. Screens it makes itself carry a reserved negative screen id,
 * so the kind can be told from a screen id; every other id is a server screen.
 */
public enum ScreenType {
    NORMAL_AD_SCREEN(0L),
    RESERVE_SCREEN(-1L),
    EMERGENT_SCREEN(-2L),
    DSP_AD_SCREEN(-3L);

    private long id;

    ScreenType(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public static ScreenType fromId(long scrId) {
        for (ScreenType type : ScreenType.values()) {
            if (type != NORMAL_AD_SCREEN && type.id == scrId) {
                return type;
            }
        }
        return NORMAL_AD_SCREEN;
    }
}
