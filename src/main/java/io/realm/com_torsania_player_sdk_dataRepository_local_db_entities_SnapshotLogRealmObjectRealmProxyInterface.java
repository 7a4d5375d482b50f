/*
 * Declares the Realm accessors for a snapshot log entry: date-time and file name strings, plan and
 * screen ids as longs, and an uploadSuccess flag, each with a getter and setter.
 */
package io.realm;

public interface com_torsania_player_sdk_dataRepository_local_db_entities_SnapshotLogRealmObjectRealmProxyInterface {
    public String realmGet$datetime();
    public String realmGet$fileName();
    public long realmGet$planId();
    public long realmGet$scrId();
    public boolean realmGet$uploadSuccess();
    public void realmSet$datetime(String value);
    public void realmSet$fileName(String value);
    public void realmSet$planId(long value);
    public void realmSet$scrId(long value);
    public void realmSet$uploadSuccess(boolean value);
}
