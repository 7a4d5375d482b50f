/*
 * Progress of one file download, keyed by the file's URL: the expected MD5 and size, the bytes
 * read so far, a state code and the path it is saved to. The class only holds these values; it
 * computes no progress and checks nothing.
 */
package com.torsania.player.sdk.dataRepository.remote.httpdownload.entities;

/**
 * Download progress of one file, keyed by its URL.
 */
public class DownInfo {
    private String fileUrl;

    private String fileMd5;

    private long fileSize;

    /**
     * A long like fileSize, so files over 2 GB fit; nothing here keeps readSize at or below
     * fileSize.
     */
    private long readSize;

    /**
     * A plain int whose values are not defined in this class; unset it reads 0.
     */
    private int downloadState;

    private String savePathName;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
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

    public String getSavePathName() {
        return savePathName;
    }

    public void setSavePathName(String savePathName) {
        this.savePathName = savePathName;
    }
}
