/*
 * Declares the getter and setter pairs a Realm proxy supplies for the play log's start and end
 * strings, plan id and screen id, one pair per stored field.
 */
package io.realm;

/**
 * Accessor contract for PlayLogRealmObject, matching the entity's fields.
 */
public interface com_torsania_player_sdk_dataRepository_local_db_entities_PlayLogRealmObjectRealmProxyInterface {
    public String realmGet$end();
    public long realmGet$planId();
    public long realmGet$scrId();
    public String realmGet$start();
    public void realmSet$end(String value);
    public void realmSet$planId(long value);
    public void realmSet$scrId(long value);
    public void realmSet$start(String value);
}
