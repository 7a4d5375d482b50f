/*
 * Callback with a single no-argument action method.
 */
package com.torsania.player.sdk.view;

public interface ActionListener {

    void onAction();
}
