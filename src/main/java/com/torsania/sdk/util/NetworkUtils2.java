package com.torsania.sdk.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.torsania.player.sdk.common.Carrier;
import com.torsania.player.sdk.common.ConnectionType;
import com.torsania.player.sdk.util.NetworkUtils;

/**
 * The network facts of the RTB request, looked up through the player's NetworkUtils, which reads
 * the connectivity service from the application context that Utils holds.
 */
public class NetworkUtils2 {

    /**
     * Only IPv4 is looked up; null when no enabled interface has an address.
     */
    public static String getIpv4(boolean useIpv4) {
        return NetworkUtils.getIpv4();
    }

    public static Carrier getOperator(Context context) {
        return NetworkUtils.getCarrierOperator((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
    }

    public static ConnectionType getConnectionType(Context context) {
        return NetworkUtils.getNetworkType();
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkConnected();
    }
}
