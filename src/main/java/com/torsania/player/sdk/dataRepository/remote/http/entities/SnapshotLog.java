/*
 * Plain mutable record pairing a file name and a datetime string with a plan id and a screen id.
 * Each field is read and written only through its getter and setter, and the datetime is stored
 * unparsed.
 */
package com.torsania.player.sdk.dataRepository.remote.http.entities;

public class SnapshotLog {

    private String datetime;

    private String fileName;

    private long planId;

    private long scrId;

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
}
