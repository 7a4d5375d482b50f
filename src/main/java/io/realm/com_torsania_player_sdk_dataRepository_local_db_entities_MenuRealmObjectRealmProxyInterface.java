/*
 * Declares the Realm accessor pairs for a menu record: long ids for the record itself, scrId, the
 * task and the plan, a start string, an int duration, and monitor and idle flags.
 */
package io.realm;

public interface com_torsania_player_sdk_dataRepository_local_db_entities_MenuRealmObjectRealmProxyInterface {

    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$scrId();
    public void realmSet$scrId(long value);
    public String realmGet$start();
    public void realmSet$start(String value);
    public int realmGet$duration();
    public void realmSet$duration(int value);
    public long realmGet$taskId();
    public void realmSet$taskId(long value);
    public long realmGet$planId();
    public void realmSet$planId(long value);
    /**
     * Both flags are primitive booleans, so they default to false and can never be null.
     */
    public boolean realmGet$isMonitor();
    public void realmSet$isMonitor(boolean value);
    public boolean realmGet$isIdle();
    public void realmSet$isIdle(boolean value);
}
