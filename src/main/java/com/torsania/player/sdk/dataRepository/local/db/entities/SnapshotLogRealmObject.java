/*
 * Records one captured snapshot file, keyed by file name and tied to a screen ID and a plan ID.
 * uploadSuccess starts false and changes only through setUploadSuccess.
 */
package com.torsania.player.sdk.dataRepository.local.db.entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class SnapshotLogRealmObject extends RealmObject {
    /**
     * The file name is the primary key, so two snapshots with the same name collide in Realm
     * instead of adding a second row.
     */
    private @PrimaryKey String fileName;
    private String datetime;
    private long scrId;
    private long planId;
    private boolean uploadSuccess = false;

    public SnapshotLogRealmObject(){

    }

    public String getDatetime() {
        return datetime;
    }

    public String getFileName() {
        return fileName;
    }

    public long getPlanId() {
        return planId;
    }

    public long getScrId() {
        return scrId;
    }

    public boolean isUploadSuccess() {
        return uploadSuccess;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setPlanId(long planId) {
        this.planId = planId;
    }

    public void setScrId(long scrId) {
        this.scrId = scrId;
    }

    public void setUploadSuccess(boolean uploadSuccess) {
        this.uploadSuccess = uploadSuccess;
    }
}
