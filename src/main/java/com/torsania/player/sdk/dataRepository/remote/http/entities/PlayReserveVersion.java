package com.torsania.player.sdk.dataRepository.remote.http.entities;

/**
 * The reserve (standby) content: an image or video (type is a MaterialType code) shown when
 * nothing is scheduled.
 */
public class PlayReserveVersion {
    private int type;

    private String url;

    private String version;

    private String fileMD5;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getFileMD5() {
        return fileMD5;
    }

    public void setFileMD5(String fileMD5) {
        this.fileMD5 = fileMD5;
    }
}
