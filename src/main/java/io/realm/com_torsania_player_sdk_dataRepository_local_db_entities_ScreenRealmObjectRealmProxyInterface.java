/*
 * Declares the read and write accessors Realm uses for a screen record. They cover scalar fields
 * for dates, duration, three long ids, a file hash, a type and background settings, plus a list of
 * layer records.
 */
package io.realm;

import com.torsania.player.sdk.dataRepository.local.db.entities.LayerRealmObject;

public interface com_torsania_player_sdk_dataRepository_local_db_entities_ScreenRealmObjectRealmProxyInterface {
    public String realmGet$background();
    public String realmGet$backgroundAudio();
    public String realmGet$beginDate();
    public int realmGet$duration();
    public String realmGet$endDate();
    public String realmGet$filemd5();
    public long realmGet$planId();
    public long realmGet$scrId();
    public long realmGet$taskId();
    /**
     * The type field is declared as short, unlike the int type fields of the other records here,
     * and its setter also takes a short.
     */
    public short realmGet$type();
    public void realmSet$background(String value);
    public void realmSet$backgroundAudio(String value);
    public void realmSet$beginDate(String value);
    public void realmSet$duration(int value);
    public void realmSet$endDate(String value);
    public void realmSet$filemd5(String value);
    public void realmSet$planId(long value);
    public void realmSet$scrId(long value);
    public void realmSet$taskId(long value);
    public void realmSet$type(short value);
    /**
     * layerList links to LayerRealmObject entries through a RealmList, so layers are separate
     * Realm objects referenced from the screen.
     */
    public RealmList<LayerRealmObject> realmGet$layerList();
    public void realmSet$layerList(RealmList<LayerRealmObject> value);
}
