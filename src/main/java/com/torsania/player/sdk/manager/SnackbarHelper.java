package com.torsania.player.sdk.manager;

import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Shows a short message at the bottom of the given view's window area, as the player view's own
 * snackbar does.
 */
public class SnackbarHelper {
    private static final SnackbarHelper INSTANCE = new SnackbarHelper();

    private SnackbarHelper() {
    }

    public static SnackbarHelper getInstance() {
        return INSTANCE;
    }

    public void showSnackbar(View view, String msg) {
        Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(Color.GRAY);
        snackbar.show();
    }
}
