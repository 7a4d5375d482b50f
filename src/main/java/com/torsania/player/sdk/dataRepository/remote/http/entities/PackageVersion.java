/*
 * The newest package the server offers: a version string, a download URL and the file's MD5.
 * Nothing here compares versions or checks a file.
 */
package com.torsania.player.sdk.dataRepository.remote.http.entities;

/**
 * The newest player package the server offers.
 */
public class PackageVersion {
    private String version;

    private String url;

    private String md5;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
