/*
 * Declares one refresh call for components that can redraw on request.
 */
package com.torsania.player.sdk.view.playerViews;

public interface Refreshable {
    void refresh();
}
