/*
 * Declares the Realm accessor pairs for a stored screen record of eleven fields, identified by
 * long ids for screen, plan and task. Begin and end dates are kept as strings, and layers are
 * linked records reached through a list.
 */
package io.realm;

import com.torsania.player.sdk.dataRepository.db.entities.LayerRealmObject;

public interface com_torsania_player_sdk_dataRepository_db_entities_ScreenRealmObjectRealmProxyInterface {
    public String realmGet$background();
    public String realmGet$backgroundAudio();
    public String realmGet$beginDate();
    public int realmGet$duration();
    public String realmGet$endDate();
    public String realmGet$filemd5();
    /**
     * Layers come back as a RealmList of linked LayerRealmObject records, not as copies held
     * inside this one.
     */
    public RealmList<LayerRealmObject> realmGet$layerList();
    public long realmGet$planId();
    public long realmGet$scrId();
    public long realmGet$taskId();
    /**
     * Type is a short, so callers holding an int must cast it before passing it to the setter.
     */
    public short realmGet$type();
    public void realmSet$background(String value);
    public void realmSet$backgroundAudio(String value);
    public void realmSet$beginDate(String value);
    public void realmSet$duration(int value);
    public void realmSet$endDate(String value);
    public void realmSet$filemd5(String value);
    public void realmSet$layerList(RealmList<LayerRealmObject> value);
    public void realmSet$planId(long value);
    public void realmSet$scrId(long value);
    public void realmSet$taskId(long value);
    public void realmSet$type(short value);
}
