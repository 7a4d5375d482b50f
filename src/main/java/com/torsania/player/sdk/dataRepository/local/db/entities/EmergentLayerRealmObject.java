/*
 * Database row for an emergent layer, with the same values as the server's EmergentLayer, so a
 * layer can be kept and read back later. Every public getter and setter goes through the realmGet$
 * and realmSet$ accessors instead of the fields. On an unmanaged instance made with new, those
 * accessors are the ones below and just use the plain fields. On an object read from a Realm, the
 * proxy subclass overrides them to read and write the stored row. Code that touches the fields
 * directly would therefore skip the database for managed objects.
 */
package com.torsania.player.sdk.dataRepository.local.db.entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_torsania_player_sdk_dataRepository_local_db_entities_EmergentLayerRealmObjectRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * An emergent (插播) layer kept until it expires. id is the primary key, so saving a layer with the
 * same id again replaces it.
 */
public class EmergentLayerRealmObject extends RealmObject
        implements com_torsania_player_sdk_dataRepository_local_db_entities_EmergentLayerRealmObjectRealmProxyInterface {
    /**
     * Saving a layer whose id is already stored replaces that row instead of adding a second one,
     * so there is at most one row per layer id.
     */
    @PrimaryKey
    private long id;
    /**
     * The field is named isEnable while the accessors are isEnable() and setEnable(); the realm
     * accessors follow the field name, and the server entity names the same value enable.
     */
    private boolean isEnable;
    private int duration;
    private String beginTime;
    private String endTime;
    private String beginDate;
    private String endDate;
    private long materialId;
    private int materialType;
    private int materialSize;
    private String materialUrl;
    private String materialMd5;
    private String contentType;

    /**
     * An instance made with new is not a proxy, so the branch is skipped and the object stays
     * unmanaged, holding its values only in the fields until it is saved to a Realm.
     */
    public EmergentLayerRealmObject() {
        // managed proxies need their Realm context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reading through realmGet$ instead of the field means that on a managed object the proxy's
     * override supplies the value stored in the database.
     */
    public long getId() {
        return realmGet$id();
    }

    /**
     * Writing through realmSet$ lets a managed proxy write to its row; by Realm's rules such a
     * write has to run inside a write transaction.
     */
    public void setId(long id) {
        realmSet$id(id);
    }

    public boolean isEnable() {
        return realmGet$isEnable();
    }

    public void setEnable(boolean enable) {
        realmSet$isEnable(enable);
    }

    public int getDuration() {
        return realmGet$duration();
    }

    public void setDuration(int duration) {
        realmSet$duration(duration);
    }

    public String getBeginTime() {
        return realmGet$beginTime();
    }

    public void setBeginTime(String beginTime) {
        realmSet$beginTime(beginTime);
    }

    public String getEndTime() {
        return realmGet$endTime();
    }

    public void setEndTime(String endTime) {
        realmSet$endTime(endTime);
    }

    public String getBeginDate() {
        return realmGet$beginDate();
    }

    public void setBeginDate(String beginDate) {
        realmSet$beginDate(beginDate);
    }

    public String getEndDate() {
        return realmGet$endDate();
    }

    public void setEndDate(String endDate) {
        realmSet$endDate(endDate);
    }

    public long getMaterialId() {
        return realmGet$materialId();
    }

    public void setMaterialId(long materialId) {
        realmSet$materialId(materialId);
    }

    public int getMaterialType() {
        return realmGet$materialType();
    }

    public void setMaterialType(int materialType) {
        realmSet$materialType(materialType);
    }

    public int getMaterialSize() {
        return realmGet$materialSize();
    }

    public void setMaterialSize(int materialSize) {
        realmSet$materialSize(materialSize);
    }

    public String getMaterialUrl() {
        return realmGet$materialUrl();
    }

    public void setMaterialUrl(String materialUrl) {
        realmSet$materialUrl(materialUrl);
    }

    public String getMaterialMd5() {
        return realmGet$materialMd5();
    }

    public void setMaterialMd5(String materialMd5) {
        realmSet$materialMd5(materialMd5);
    }

    public String getContentType() {
        return realmGet$contentType();
    }

    public void setContentType(String contentType) {
        realmSet$contentType(contentType);
    }

    /**
     * These base accessors run only for unmanaged instances and return the plain field value.
     */
    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isEnable() {
        return isEnable;
    }

    @Override
    public int realmGet$duration() {
        return duration;
    }

    @Override
    public String realmGet$beginTime() {
        return beginTime;
    }

    @Override
    public String realmGet$endTime() {
        return endTime;
    }

    @Override
    public String realmGet$beginDate() {
        return beginDate;
    }

    @Override
    public String realmGet$endDate() {
        return endDate;
    }

    @Override
    public long realmGet$materialId() {
        return materialId;
    }

    @Override
    public int realmGet$materialType() {
        return materialType;
    }

    @Override
    public int realmGet$materialSize() {
        return materialSize;
    }

    @Override
    public String realmGet$materialUrl() {
        return materialUrl;
    }

    @Override
    public String realmGet$materialMd5() {
        return materialMd5;
    }

    @Override
    public String realmGet$contentType() {
        return contentType;
    }

    /**
     * The base setters assign the plain field only; on an unmanaged copy the change stays in
     * memory and reaches the database only if the object is saved again.
     */
    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$isEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    @Override
    public void realmSet$duration(int duration) {
        this.duration = duration;
    }

    @Override
    public void realmSet$beginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    @Override
    public void realmSet$endTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public void realmSet$beginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    @Override
    public void realmSet$endDate(String endDate) {
        this.endDate = endDate;
    }

    @Override
    public void realmSet$materialId(long materialId) {
        this.materialId = materialId;
    }

    @Override
    public void realmSet$materialType(int materialType) {
        this.materialType = materialType;
    }

    @Override
    public void realmSet$materialSize(int materialSize) {
        this.materialSize = materialSize;
    }

    @Override
    public void realmSet$materialUrl(String materialUrl) {
        this.materialUrl = materialUrl;
    }

    @Override
    public void realmSet$materialMd5(String materialMd5) {
        this.materialMd5 = materialMd5;
    }

    @Override
    public void realmSet$contentType(String contentType) {
        this.contentType = contentType;
    }
}
