/*
 * Realm-persisted record of one material download, holding the material URL, its MD5, its total
 * size, the bytes read so far, a state code and the local save path.
 */
package com.torsania.player.sdk.dataRepository.httpdownload.entities;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class DownInfoRealmObject extends RealmObject {


    /**
     * The URL is the primary key, so the store keeps at most one download record per material URL.
     */
    @PrimaryKey
    private String matUrl;   //素材地址
    private String matMd5; //素材md5

    private long matSize;    //素材大小

    /**
     * Counted in the same unit as matSize, so comparing readSize with matSize gives how far the
     * download has got.
     */
    private long readSize;    //下载进度

    private int downloadState;

    private String savePath;

    public String getMatUrl() {
        return matUrl;
    }

    public long getMatSize() {
        return matSize;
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

    public void setMatSize(long matSize) {
        this.matSize = matSize;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public long getReadSize() {
        return readSize;
    }

    public void setReadSize(long readSize) {
        this.readSize = readSize;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }
}
