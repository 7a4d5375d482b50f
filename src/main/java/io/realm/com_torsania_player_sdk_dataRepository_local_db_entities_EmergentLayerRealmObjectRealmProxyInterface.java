/*
 * Declares the Realm accessor pairs for an emergent-layer record. It holds a long id, an enable
 * flag and an int duration. It has begin and end time and date strings. It also carries the
 * material's id, type, size, URL, MD5 and content type.
 */
package io.realm;

public interface com_torsania_player_sdk_dataRepository_local_db_entities_EmergentLayerRealmObjectRealmProxyInterface {

    public long realmGet$id();
    public void realmSet$id(long value);
    public boolean realmGet$isEnable();
    public void realmSet$isEnable(boolean value);
    public int realmGet$duration();
    public void realmSet$duration(int value);
    /**
     * Times and dates are plain strings, and this interface puts no format on them.
     */
    public String realmGet$beginTime();
    public void realmSet$beginTime(String value);
    public String realmGet$endTime();
    public void realmSet$endTime(String value);
    public String realmGet$beginDate();
    public void realmSet$beginDate(String value);
    public String realmGet$endDate();
    public void realmSet$endDate(String value);
    public long realmGet$materialId();
    public void realmSet$materialId(long value);
    public int realmGet$materialType();
    public void realmSet$materialType(int value);
    /**
     * materialSize is an int, so it is bounded by the int range, unlike the long material sizes on
     * the download and material item records.
     */
    public int realmGet$materialSize();
    public void realmSet$materialSize(int value);
    public String realmGet$materialUrl();
    public void realmSet$materialUrl(String value);
    public String realmGet$materialMd5();
    public void realmSet$materialMd5(String value);
    public String realmGet$contentType();
    public void realmSet$contentType(String value);
}
