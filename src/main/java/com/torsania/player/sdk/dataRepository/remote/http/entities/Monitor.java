/*
 * Describes one display for the system info report by name, resolution and port.
 */
package com.torsania.player.sdk.dataRepository.remote.http.entities;

/**
 * A display of the device in the system info report.
 */
public class Monitor {
    private String name;

    /**
     * The resolution and the port are stored as free strings; no format is checked.
     */
    private String resolution;

    private String port;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
