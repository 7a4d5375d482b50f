/*
 * Reads device network facts from Java network interfaces, Android system services and
 * TrafficStats. getAllNetworks builds one NetWork record per interface that has a hardware
 * address. getSimpleNetworks narrows these to at most one interface each for ethernet, Wi-Fi, ppp
 * and tun, in that order. getIpv4 takes the first enabled entry of that list. The remaining
 * methods classify the connection, name the carrier, turn signal readings into levels and report
 * traffic counters, where an unsupported counter is reported as 0.
 */
package com.torsania.player.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.torsania.player.sdk.common.Carrier;
import com.torsania.player.sdk.common.ConnectionType;
import com.torsania.player.sdk.common.NetworkType;
import com.torsania.player.sdk.dataRepository.remote.http.entities.NetWork;

import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetworkUtils {

    /**
     * These three constants are used as extra cases beside the TelephonyManager constants in the
     * getNetworkType switch.
     */
    private static final int NETWORK_TYPE_TD_SCDMA = 17;
    private static final int NETWORK_TYPE_IWLAN = 18;
    private static final int NETWORK_TYPE_GSM = 16;

    /**
     * Keyed by interface name. An interface without a hardware address, such as loopback, is
     * skipped entirely. If enumeration throws SocketException, the entries gathered so far are
     * returned.
     */
    public static Map<String, NetWork> getAllNetworks() {
        Map<String, NetWork> map = new HashMap<>(4);
        try {
            for (Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces(); networkInterfaces.hasMoreElements(); ) {
                NetworkInterface nets = networkInterfaces.nextElement();
                String name = nets.getName();
                NetWork netBean = new NetWork();
                byte[] mac = nets.getHardwareAddress();//硬件地址
                if (null != mac && mac.length >= 1) {
                    StringBuilder macSb = new StringBuilder();
                    for (byte b : mac) {
                        //mac地址,用:隔开
                        macSb.append(String.format("%02x:", b));
                    }
                    // Each byte becomes two lowercase hex digits and a colon, then the trailing
                    // colon is removed and the result uppercased. For example, bytes 0x0a 0x1b
                    // give "0a:1b:", then "0A:1B".
                    netBean.setMac(macSb.deleteCharAt(macSb.length() - 1).toString().toUpperCase());
                    netBean.setIsEnable(nets.isUp());

                    List<InterfaceAddress> interfaceAddresses = nets.getInterfaceAddresses();
                    if (!interfaceAddresses.isEmpty()) {
                        // When an interface has several addresses, each later one overwrites the
                        // IPv4, IPv6 or broadcast value set by an earlier one, so the last address
                        // of each kind wins.
                        for (InterfaceAddress ia : interfaceAddresses) {
                            String hostAddress = ia.getAddress().getHostAddress();
                            if (hostAddress != null && hostAddress.length() > 0) {
                                // A dot marks an IPv4 address. Anything else is treated as IPv6,
                                // and any scope suffix after '%' is cut off, so "fe80::1%wlan0" is
                                // stored as "fe80::1".
                                if (hostAddress.contains(".")) {
                                    netBean.setIpv4(hostAddress);
                                } else {
                                    int number = hostAddress.length();
                                    if (hostAddress.contains("%"))
                                        number = hostAddress.indexOf("%");
                                    netBean.setIpv6(hostAddress.substring(0, number));
                                }
                            }
                            InetAddress broadcast = ia.getBroadcast();
                            if (broadcast != null) {
                                String simpleBroadcast = broadcast.getHostAddress();
                                if (simpleBroadcast != null && !"".equals(simpleBroadcast)) {
                                    netBean.setBroadCast(simpleBroadcast);
                                }
                            }
                        }
                    }
                    // The type comes from an exact name match in getNetDevType, so an interface
                    // such as "wlan1" is stored with the UNKNOWN code.
                    netBean.setType(getNetDevType(name).getCode());
                    map.put(name, netBean);
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Compares the network operator code from TelephonyManager with the code of each known
     * Carrier. Any code that matches none of them gives UNKNOWN.
     */
    public static Carrier getCarrierOperator(TelephonyManager telephonyManager) {
        Carrier carrier = Carrier.UNKNOWN;
        String curCarrierOperator = telephonyManager.getNetworkOperator();

        if (curCarrierOperator.equals(Carrier.CMCC.getOperatorCode())) {
            carrier = Carrier.CMCC;
        } else if (curCarrierOperator.equals(Carrier.CUCC.getOperatorCode())) {
            carrier = Carrier.CUCC;
        } else if (curCarrierOperator.equals(Carrier.CTCC.getOperatorCode())) {
            carrier = Carrier.CTCC;
        }
        return carrier;
    }

    /**
     * Entries come in getSimpleNetworks order: ethernet, Wi-Fi, ppp, then tun. Disabled entries
     * are skipped, and the loop stops at the first non-empty IPv4. If the last enabled entry had
     * an empty IPv4, the result may be an empty string rather than null.
     */
    public static String getIpv4() {
        List<NetWork> networks = getSimpleNetworks();
        String ip = null;
        for (NetWork nw : networks) {
            if (!nw.getIsEnable()) {
                continue;
            }
            ip = nw.getIpv4();
            if (!TextUtils.isEmpty(ip)) {
                break;
            }
        }
        if (TextUtils.isEmpty(ip)) {
            Log.e(NetworkUtils.class.getSimpleName(), ": 无法获取ip, 可能未联网");
        }
        return ip;
    }

    public static long getMobileRxBytes() {
        // TrafficStats is queried twice: once to test for UNSUPPORTED and once for the value. The
        // same pattern is used in the other byte counters.
        return TrafficStats.getMobileRxBytes() == TrafficStats.UNSUPPORTED ? 0 : TrafficStats.getMobileRxBytes();
    }

    /**
     * Maps dBm to a level from 0 to 4 using thresholds per carrier. CUCC and CMCC share the same
     * thresholds. For example, CTCC at -80 dBm fails the -75 check but passes the -90 check,
     * giving 2. Values below the lowest threshold, and every value for an unknown carrier, give 0.
     */
    public static int getMobileSignalStrength(Carrier carrier, int signalDbm) {
        int level = 0;

        if (carrier == Carrier.CUCC) {
            if (signalDbm >= -75) {
                level = 4;
            } else if (signalDbm >= -85) {
                level = 3;
            } else if (signalDbm >= -95) {
                level = 2;
            } else if (signalDbm >= -100) {
                level = 1;
            }
        } else if (carrier == Carrier.CTCC) {
            if (signalDbm >= -65) {
                level = 4;
            } else if (signalDbm >= -75) {
                level = 3;
            } else if (signalDbm >= -90) {
                level = 2;
            } else if (signalDbm >= -105) {
                level = 1;
            }
        } else if (carrier == Carrier.CMCC) {
            if (signalDbm >= -75) {
                level = 4;
            } else if (signalDbm >= -85) {
                level = 3;
            } else if (signalDbm >= -95) {
                level = 2;
            } else if (signalDbm >= -100) {
                level = 1;
            }
        }
        return level;
    }

    public static long getMobileTxBytes() {
        return TrafficStats.getMobileTxBytes() == TrafficStats.UNSUPPORTED ? 0 : TrafficStats.getMobileTxBytes();
    }


    /**
     * Matching ignores case but needs the whole name, so only index-0 interfaces get a specific
     * type.
     */
    private static NetworkType getNetDevType(String name) {

        if ("wlan0".equalsIgnoreCase(name)) {
            return NetworkType.WIFI;
        } else if ("ppp0".equalsIgnoreCase(name)) {
            return NetworkType.MOBILE;
        } else if ("tun0".equalsIgnoreCase(name)) {
            return NetworkType.VPN;
        } else if ("eth0".equalsIgnoreCase(name)) {
            return NetworkType.ETHERNET;
        }
        return NetworkType.UNKNOWN;
    }

    /**
     * 获取当前网络的类型
     *
     * @return ConnectionType
     */
    public static ConnectionType getNetworkType() {
        // Stays UNKNOWN when there is no connectivity service, no active network, or the active
        // network is not available.
        ConnectionType netType = ConnectionType.UNKNOWN;
        Context context = Utils.getContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo aNet = cm.getActiveNetworkInfo();
            if (aNet != null && aNet.isAvailable()) {
                if (aNet.getType() == ConnectivityManager.TYPE_WIFI) {
                    netType = ConnectionType.WIFI;
                } else if (aNet.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Mobile subtypes are sorted into 2G, 3G and 4G buckets. IWLAN is grouped with
                    // LTE as 4G.
                    switch (aNet.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case NETWORK_TYPE_GSM:
                            netType = ConnectionType.NETWORK_2G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case NETWORK_TYPE_TD_SCDMA:
                            netType = ConnectionType.NETWORK_3G;
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                        case NETWORK_TYPE_IWLAN:
                            netType = ConnectionType.NETWORK_4G;
                            break;
                        default:
                            // 中国移动 联通 电信 三种3G制式
                            String subtypeName = aNet.getSubtypeName();
                            if ("TD-SCDMA".equalsIgnoreCase(subtypeName) || "WCDMA".equalsIgnoreCase(subtypeName) || "CDMA2000".equalsIgnoreCase(subtypeName)) {
                                netType = ConnectionType.NETWORK_3G;
                            } else {
                                netType = ConnectionType.UNKNOWN;
                            }
                            break;
                    }
                } else if(aNet.getType() == ConnectivityManager.TYPE_ETHERNET) {
                    netType =ConnectionType.ETHERNET;
                } else {
                    netType = ConnectionType.UNKNOWN;
                }
            }
        }

        return netType;
    }

    /**
     * 网络方式为wifi时 -> 获取wifi的名称
     */
    public static String getWifiName(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String ssid = null;
        if (wifiInfo != null) {
            //ssid是 “name” , 中间有引号
            ssid = wifiInfo.getSSID();
        }
        if (!TextUtils.isEmpty(ssid)) {
            // The SSID is returned wrapped in quotes, so when it starts with a quote both the
            // first and last characters are dropped. For example, "\"Home\"" becomes "Home".
            if (ssid.startsWith("\"")) {
                ssid = ssid.substring(1, ssid.length() - 1);
            }
        }
        return ssid;
    }

    /**
     * 获取wifi的信号强度
     * <p>
     * 信号强度值(RSSI)是负数
     *
     * @param maxLevel 最大网络等级
     * @return 信号质量
     */
    public static int getWifiSignalStrength(Context context, int maxLevel) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int RSSI = wifiInfo.getRssi();
        int level = 0;
        // On API 14 and above the platform calculation is used. Below that, RSSI is mapped
        // linearly from the range -100 to -55 dBm onto 0 to maxLevel-1.
        if (Build.VERSION.SDK_INT >= 14) {
            level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), maxLevel);//获取相对信号强度（level）
        } else {

            final int MIN_RSSI = -100;
            final int MAX_RSSI = -55;

            if (RSSI <= MIN_RSSI) {
                level = 0;
            } else if (RSSI >= MAX_RSSI) {
                level = maxLevel - 1;
            } else {
                float inputRange = (MAX_RSSI - MIN_RSSI);
                float outputRange = (maxLevel - 1);
                // Example with maxLevel 5 and RSSI -70: (30 × 4) / 45 = 2.67, which truncates to
                // level 2.
                level = (int) ((float) (RSSI - MIN_RSSI) * outputRange / inputRange);
            }
        }
        return level;
    }

    public static List<NetWork> getSimpleNetworks() {
        List<NetWork> networks = new ArrayList<>();
        Map<String, NetWork> simpleMap = getAllNetworks();
        if (simpleMap.isEmpty()) {
            return networks;
        }
        // For each interface family, only the lowest-numbered interface from 0 to 9 is taken, so
        // the list holds at most four entries. The family order here sets the priority used by
        // getIpv4.
        for (int i = 0; i < 10; i++) {
            if (simpleMap.containsKey("eth" + i)) {
                networks.add(simpleMap.get("eth" + i));
                break;
            }
        }

        for (int i = 0; i < 10; i++) {
            if (simpleMap.containsKey("wlan" + i)) {
                networks.add(simpleMap.get("wlan" + i));
                break;
            }
        }

        for (int i = 0; i < 10; i++) {
            if (simpleMap.containsKey("ppp" + i)) {
                networks.add(simpleMap.get("ppp" + i));
                break;
            }
        }


        for (int i = 0; i < 10; i++) {
            if (simpleMap.containsKey("tun" + i)) {
                networks.add(simpleMap.get("tun" + i));
                break;
            }
        }
        return networks;
    }

    public static long getTotalRxBytes() {
        return TrafficStats.getTotalRxBytes() == TrafficStats.UNSUPPORTED ? 0 : TrafficStats.getTotalRxBytes();
    }

    public static long getTotalTxBytes() {
        return TrafficStats.getTotalTxBytes() == TrafficStats.UNSUPPORTED ? 0 : TrafficStats.getTotalTxBytes();
    }

    /**
     * Requires the active network to be both connected and available. A missing service or no
     * active network gives false, so this method never returns null.
     */
    public static Boolean isNetworkConnected() {
        final Context context = Utils.getContext();
        final ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            final NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }
}
