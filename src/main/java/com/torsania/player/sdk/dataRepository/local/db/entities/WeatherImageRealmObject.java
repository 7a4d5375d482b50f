/*
 * Stores one weather image entry: its numeric weather type, a version string, a URL and the file's
 * MD5. With no primary key, two entries for the same type can exist at once unless the old one is
 * deleted first.
 */
package com.torsania.player.sdk.dataRepository.local.db.entities;

import io.realm.RealmObject;

public class WeatherImageRealmObject extends RealmObject {
    private int type; // 天气类型
    private String version;
    private String url;
    private String fileMD5;

    public WeatherImageRealmObject(){

    }

    public String getFileMD5() {
        return fileMD5;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public void setFileMD5(String fileMD5) {
        this.fileMD5 = fileMD5;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
