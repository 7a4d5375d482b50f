/*
 * Persists one program-list entry in a Realm database. Each entry is keyed by a unique id and
 * stores a duration, a start time, the play plan and window it belongs to, two flags and a task
 * id. Because id is a Realm primary key, creating a second row with the same id fails, while an
 * update-style copy replaces the existing row. Public accessors go through realmGet$/realmSet$, so
 * a managed proxy's overrides reach the stored row.
 */
package com.torsania.player.sdk.dataRepository.local.db.entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_torsania_player_sdk_dataRepository_local_db_entities_MenuRealmObjectRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Title: MenuRealmObject
 * <p>
 * Description: 节目单模型 所对应的 realm 数据库类
 */

public class MenuRealmObject extends RealmObject
        implements com_torsania_player_sdk_dataRepository_local_db_entities_MenuRealmObjectRealmProxyInterface {
    /**
     * Realm indexes the primary key and refuses to change it once the object is managed, so setId
     * belongs only before the object is copied into Realm.
     */
    @PrimaryKey
    private long id; // pid
    private int duration; // 节目单时长
    /**
     * start is stored as text and never parsed here, so sorting a Realm query on it compares
     * strings, not times.
     */
    private String start; // 节目单开始运行时间

    // 播放计划相关
    private long planId; // 播放计划ID
    private long scrId;// 播放计划所播放的素材窗口id
    /**
     * The boolean flags default to false on a new unmanaged instance; the bean-style
     * isIdle()/setIdle() pair maps onto the isIdle column through realmGet$isIdle.
     */
    private boolean isIdle;
    private boolean isMonitor; // 如果为空节目,是否展示监播画面。

    /**
     * taskId is a separate long from planId, and no link or check ties the two together in this
     * class.
     */
    private long taskId; // 所属计划ID

    public MenuRealmObject() {
        // managed proxies need their Realm context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getDuration() {
        return realmGet$duration();
    }

    public void setDuration(int duration) {
        realmSet$duration(duration);
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public boolean isIdle() {
        return realmGet$isIdle();
    }

    public void setIdle(boolean idle) {
        realmSet$isIdle(idle);
    }

    public boolean isMonitor() {
        return realmGet$isMonitor();
    }

    public void setMonitor(boolean monitor) {
        realmSet$isMonitor(monitor);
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

    public long getTaskId() {
        return realmGet$taskId();
    }

    public void setTaskId(long taskId) {
        realmSet$taskId(taskId);
    }

    /**
     * Field hooks for the proxy interface; their names must match the field names exactly,
     * including the is prefix on both flags.
     */
    @Override
    public int realmGet$duration() {
        return duration;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isIdle() {
        return isIdle;
    }

    @Override
    public boolean realmGet$isMonitor() {
        return isMonitor;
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
    public long realmGet$taskId() {
        return taskId;
    }

    @Override
    public void realmSet$duration(int duration) {
        this.duration = duration;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$isIdle(boolean isIdle) {
        this.isIdle = isIdle;
    }

    @Override
    public void realmSet$isMonitor(boolean isMonitor) {
        this.isMonitor = isMonitor;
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

    @Override
    public void realmSet$taskId(long taskId) {
        this.taskId = taskId;
    }
}
