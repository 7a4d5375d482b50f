/*
 * Declares Realm's get/set accessor pairs for a four-field record: file MD5, an int type, and URL
 * and version strings, one pair per field.
 */
package io.realm;

public interface com_torsania_player_sdk_dataRepository_db_entities_PlayReverseRealmObjectRealmProxyInterface {
    public String realmGet$fileMD5();
    public int realmGet$type();
    public String realmGet$url();
    public String realmGet$version();
    public void realmSet$fileMD5(String value);
    public void realmSet$type(int value);
    public void realmSet$url(String value);
    public void realmSet$version(String value);
}
