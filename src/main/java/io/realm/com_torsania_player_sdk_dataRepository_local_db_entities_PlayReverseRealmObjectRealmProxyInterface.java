/*
 * Declares the getter and setter pairs, named realmGet$ and realmSet$, through which Realm reads
 * and writes the four fields of a PlayReverseRealmObject.
 */
package io.realm;

public interface com_torsania_player_sdk_dataRepository_local_db_entities_PlayReverseRealmObjectRealmProxyInterface {
    public String realmGet$fileMD5();
    public int realmGet$type();
    public String realmGet$url();
    public String realmGet$version();
    public void realmSet$fileMD5(String value);
    public void realmSet$type(int value);
    public void realmSet$url(String value);
    public void realmSet$version(String value);
}
