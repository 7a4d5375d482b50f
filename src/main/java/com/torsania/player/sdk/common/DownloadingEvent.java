package com.torsania.player.sdk.common;

/**
 * Material download progress sent on RxBus. Types: 1 waiting, 2 started, 3 progress, 4 finished,
 * 5 MD5 mismatch (the file was deleted), 6 failed.
 */
public class DownloadingEvent {
    private int type;

    private String matMd5;

    private long existedSize;

    public DownloadingEvent(int type, String matMd5, long existedSize) {
        this.type = type;
        this.matMd5 = matMd5;
        this.existedSize = existedSize;
    }

    public int getType() {
        return type;
    }

    public String getMatMd5() {
        return matMd5;
    }

    public long getExistedSize() {
        return existedSize;
    }
}
