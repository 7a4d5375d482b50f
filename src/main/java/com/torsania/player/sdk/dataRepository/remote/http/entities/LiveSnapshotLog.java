/*
 * Mutable holder for a live id, a source id, a date-time string and a file name, set and read
 * through accessors with no validation or formatting.
 */
package com.torsania.player.sdk.dataRepository.remote.http.entities;

public class LiveSnapshotLog {

    /**
     * Both ids are boxed Longs, so an unset id reads as null rather than 0.
     */
    private Long liveId;
    private Long srcId;
    private String dateTime;
    private String fileName;

    public LiveSnapshotLog() {

    }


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
