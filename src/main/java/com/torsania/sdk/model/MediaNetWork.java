/*
 * Mutable holder for network details: a cellular id and an IPv4 address as strings, and the
 * connection and operator types as int codes.
 */
package com.torsania.sdk.model;

@SuppressWarnings("all")
public class MediaNetWork {
    /**
     * Both string fields stay null until their setters are called.
     */
    private String cellularId;
    private String ipv4;
    /**
     * The two type codes are bare ints with no range check here, and they read as 0 when unset.
     */
    private int connectionType;
    private int operatorType;

    public String getCellularId() {
        return cellularId;
    }

    public int getConnectionType() {
        return connectionType;
    }

    public String getIpv4() {
        return ipv4;
    }

    public int getOperatorType() {
        return operatorType;
    }

    public void setCellularId(String cellularId) {
        this.cellularId = cellularId;
    }

    public void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
    }

    public void setIpv4(String ipv4) {
        this.ipv4 = ipv4;
    }

    public void setOperatorType(int operatorType) {
        this.operatorType = operatorType;
    }
}
