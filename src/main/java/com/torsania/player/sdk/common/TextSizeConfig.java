package com.torsania.player.sdk.common;

import com.torsania.player.sdk.util.ScreenUtils;

/**
 * Text sizes of the settings screen in pixels, scaled to the screen's shorter side.
 */
public class TextSizeConfig {
    private static TextSizeConfig instance;

    public final float sizeLarge;

    public final float sizeMedium;

    public final float sizeSmall;

    private TextSizeConfig() {
        int side = Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        sizeLarge = side / 30f;
        sizeMedium = side / 40f;
        sizeSmall = side / 50f;
    }

    public static synchronized TextSizeConfig getInstance() {
        if (instance == null) {
            instance = new TextSizeConfig();
        }
        return instance;
    }
}
