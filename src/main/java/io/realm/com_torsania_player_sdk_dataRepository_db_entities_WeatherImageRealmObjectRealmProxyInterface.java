/*
 * Declares the Realm accessor pairs that read and write a weather image record's version string,
 * integer type, URL and file MD5 string.
 */
package io.realm;

public interface com_torsania_player_sdk_dataRepository_db_entities_WeatherImageRealmObjectRealmProxyInterface {

    public String realmGet$version();
    public void realmSet$version(String value);
    public int realmGet$type();
    public void realmSet$type(int value);
    public String realmGet$url();
    public void realmSet$url(String value);
    public String realmGet$fileMD5();
    public void realmSet$fileMD5(String value);
}
