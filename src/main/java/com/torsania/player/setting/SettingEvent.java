/*
 * Marker type for setting changes; it declares no members of its own.
 */
package com.torsania.player.setting;

public interface SettingEvent {
    
}
