/*
 * Contract for anything that can be dismissed by one call.
 */
package com.torsania.player.sdk.view;

public interface Dismissible {
    void dismiss();
}
