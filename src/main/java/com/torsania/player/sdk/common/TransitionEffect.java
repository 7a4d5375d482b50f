/*
 * Entry animations keyed by the short code that a material carries, with NONE as the code 0 case
 * and as the fallback for any code not listed.
 */
package com.torsania.player.sdk.common;

/**
 * Entry animation of a material (MaterialItem.dynamicEffects); 0 is none.
 */
public enum TransitionEffect {
    NONE((short) 0),
    BOTTOM_TO_TOP_IN((short) 1),
    TOP_TO_BOTTOM_IN((short) 2),
    LEFT_TO_RIGHT_IN((short) 3),
    RIGHT_TO_LEFT_IN((short) 4),
    FADE_IN((short) 5);

    private short code;

    TransitionEffect(short code) {
        this.code = code;
    }

    public short getCode() {
        return code;
    }

    /**
     * A linear scan over the six constants; an unlisted code such as 9 returns NONE, so the
     * material just appears with no animation instead of failing.
     */
    public static TransitionEffect fromCode(short code) {
        for (TransitionEffect effect : TransitionEffect.values()) {
            if (effect.code == code) {
                return effect;
            }
        }
        return NONE;
    }
}
