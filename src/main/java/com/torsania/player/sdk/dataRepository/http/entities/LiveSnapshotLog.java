/*
 * Plain record of one live snapshot: its time as a string, the snapshot file name, and boxed live
 * and source ids that stay null until set. It defines no equals or hashCode, so instances compare
 * by identity.
 */
package com.torsania.player.sdk.dataRepository.http.entities;

public class LiveSnapshotLog {

    private String dateTime;
    private String fileName;
    private Long liveId;
    private Long srcId;


    public String getDateTime() {
        return dateTime;
    }

    public String getFileName() {
        return fileName;
    }

    public Long getLiveId() {
        return liveId;
    }

    public Long getSrcId() {
        return srcId;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }

    public void setSrcId(Long srcId) {
        this.srcId = srcId;
    }
}
