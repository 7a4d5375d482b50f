package com.torsania.player.sdk.common;

import android.text.TextUtils;

import com.torsania.player.sdk.store.PreferenceCache;

/**
 * Server URLs. The player's server is the persisted "CURRENT_SERVER_IP" setting ("ip:port",
 * written by the server dialog; read once, so a change applies after a restart); without it the
 * placeholder hosts below stand.
 */
public class ApiConfig {
    private static final String SERVER = PreferenceCache.getPersistStore().getString("CURRENT_SERVER_IP");

    private static final String HOST = TextUtils.isEmpty(SERVER) ? "player.torsania.example" : SERVER;

    private static final String TEST_HOST = TextUtils.isEmpty(SERVER) ? "player.test-env.example" : SERVER;

    public static String playUrl = "http://" + HOST + "/";

    public static String testPlayUrl = "http://" + TEST_HOST + "/";

    public static String registerPlayerUrl = playUrl + "registerPlayer";

    public static String testRegisterPlayerUrl = testPlayUrl + "registerPlayer";

    public static String h5BindPlayerUrl = playUrl + "h5BindPlayer";

    public static String testH5BindPlayerUrl = testPlayUrl + "h5BindPlayer";

    /**
     * Bind page shown as a QR code: player code, width, height, latitude, longitude.
     */
    public static String bindPlayerUrl = testPlayUrl + "h5/bind?code=%s&width=%s&height=%s&lat=%s&lng=%s";

    public static String bindPlayerIdcUrl = playUrl + "h5/bind?code=%s&width=%s&height=%s&lat=%s&lng=%s";

    /**
     * Ad page shown as a QR code: position id, plan id, player code, material URL.
     */
    public static String adQrcodeUrl = playUrl + "h5/ad?positionId=%s&planId=%s&code=%s&url=%s";

    /**
     * Umeng AppKey and Message Secret of the app.
     */
    public static String appId = "YOUR_UMENG_APPKEY";

    public static String appSecret = "YOUR_UMENG_MESSAGE_SECRET";
}
