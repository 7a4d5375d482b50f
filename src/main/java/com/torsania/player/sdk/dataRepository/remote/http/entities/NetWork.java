/*
 * Mutable holder for one network entry: broadcast, IPv4 and IPv6 strings, an enabled flag, a MAC
 * string, a signal value and a type, with plain accessors. It overrides neither equals nor
 * hashCode, so instances compare by identity.
 */
package com.torsania.player.sdk.dataRepository.remote.http.entities;

public class NetWork {

    private String broadCast;

    private String ipv4;

    private String ipv6;

    /**
     * The accessors are named getIsEnable and setIsEnable and keep the is prefix in their names.
     */
    private boolean isEnable;

    private String mac;

    /**
     * signal and type are primitives that default to 0, so an unset value cannot be told apart
     * from a real 0.
     */
    private int signal;

    private int type;

    public String getBroadCast() {
        return broadCast;
    }

    public String getIpv4() {
        return ipv4;
    }

    public String getIpv6() {
        return ipv6;
    }

    public boolean getIsEnable() {
        return isEnable;
    }

    public String getMac() {
        return mac;
    }

    public int getSignal() {
        return signal;
    }

    public int getType() {
        return type;
    }

    public void setBroadCast(String broadCast) {
        this.broadCast = broadCast;
    }

    public void setIpv4(String ipv4) {
        this.ipv4 = ipv4;
    }

    public void setIpv6(String ipv6) {
        this.ipv6 = ipv6;
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public void setType(int type) {
        this.type = type;
    }
}
