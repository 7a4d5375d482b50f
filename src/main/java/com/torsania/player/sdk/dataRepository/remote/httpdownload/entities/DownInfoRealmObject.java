/*
 * Realm-persisted record of one material download: its URL (the primary key, so at most one record
 * per URL), MD5, total and read sizes, save path and an int download state. Getters and setters
 * store and return values as given, with no validation.
 */
package com.torsania.player.sdk.dataRepository.remote.httpdownload.entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DownInfoRealmObject extends RealmObject {
    //url & md5
    @PrimaryKey
    private String matUrl;
    private String matMd5;

    //size info
    private long matSize;
    /**
     * Kept next to matSize so progress can be computed from the stored record; both are long, so
     * values beyond the int range still fit.
     */
    private long readSize;

    //save path
    private String savePath;

    //cache state
    private int downloadState;

    public int getDownloadState() {
        return downloadState;
    }

    /**
     * Any int is accepted; nothing here checks it against a set of known states.
     */
    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }
    public String getMatUrl() {
        return matUrl;
    }

    public void setMatUrl(String matUrl) {
        this.matUrl = matUrl;
    }

    public String getMatMd5() {
        return matMd5;
    }

    public void setMatMd5(String matMd5) {
        this.matMd5 = matMd5;
    }

    public long getMatSize() {
        return matSize;
    }
    public void setMatSize(long matSize) {
        this.matSize = matSize;
    }

    public long getReadSize() {
        return readSize;
    }

    public void setReadSize(long readSize) {
        this.readSize = readSize;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

}
