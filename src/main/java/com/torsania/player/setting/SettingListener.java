/*
 * Callback contract: implementers receive each setting change through onSettingChanged.
 */
package com.torsania.player.setting;

public interface SettingListener {

    void onSettingChanged(SettingEvent configEvent);
    
}
