/*
 * Listener that ignores every setting change; a no-op default implementation.
 */
package com.torsania.player.setting;

public class DefaultSettingListener implements SettingListener {

    @Override
    public void onSettingChanged(SettingEvent configEvent) {
        
    }

}
