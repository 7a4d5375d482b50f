/*
 * One device entry for the system info report: a name and a driver as plain strings, each null
 * until set.
 */
package com.torsania.player.sdk.dataRepository.remote.http.entities;

/**
 * A device in the system info report.
 */
public class Device {
    private String name;

    private String driver;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }
}
