/*
 * Persists one playback log entry in a Realm database: start and end strings plus the ids of the
 * play plan and window that played. There is no primary key, so identical entries can be stored
 * side by side. The accessors go through realmGet$/realmSet$, so a managed proxy reads and writes
 * the stored row.
 */
package com.torsania.player.sdk.dataRepository.local.db.entities;

import io.realm.RealmObject;
import io.realm.com_torsania_player_sdk_dataRepository_local_db_entities_PlayLogRealmObjectRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class PlayLogRealmObject extends RealmObject
        implements com_torsania_player_sdk_dataRepository_local_db_entities_PlayLogRealmObjectRealmProxyInterface {
    /**
     * start and end are unparsed strings; nothing here checks that end comes after start or
     * computes a play length from them.
     */
    private String start;
    private String end;
    private long planId; // 播放计划ID
    private long scrId;// 播放计划所播放的素材窗口id

    /**
     * Only a Realm-created proxy passes this check and injects its context before use.
     */
    public PlayLogRealmObject() {
        // managed proxies need their Realm context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getEnd() {
        return realmGet$end();
    }

    public void setEnd(String end) {
        realmSet$end(end);
    }

    public long getPlanId() {
        return realmGet$planId();
    }

    public void setPlanId(long planId) {
        realmSet$planId(planId);
    }

    public long getScrId() {
        return realmGet$scrId();
    }

    public void setScrId(long scrId) {
        realmSet$scrId(scrId);
    }

    public String getStart() {
        return realmGet$start();
    }

    public void setStart(String start) {
        realmSet$start(start);
    }

    /**
     * Hooks required by the proxy interface; their names and types must stay in step with it.
     */
    @Override
    public String realmGet$end() {
        return end;
    }

    @Override
    public long realmGet$planId() {
        return planId;
    }

    @Override
    public long realmGet$scrId() {
        return scrId;
    }

    @Override
    public String realmGet$start() {
        return start;
    }

    @Override
    public void realmSet$end(String end) {
        this.end = end;
    }

    @Override
    public void realmSet$planId(long planId) {
        this.planId = planId;
    }

    @Override
    public void realmSet$scrId(long scrId) {
        this.scrId = scrId;
    }

    @Override
    public void realmSet$start(String start) {
        this.start = start;
    }
}
