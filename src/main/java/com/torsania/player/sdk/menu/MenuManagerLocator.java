/*
 * Gives callers the single PlayMenuManager instance through one static accessor.
 */
package com.torsania.player.sdk.menu;

public class MenuManagerLocator {

    public static PlayMenuManager getMenuManager() {
        return PlayMenuManager.getInstance();
    }
}
