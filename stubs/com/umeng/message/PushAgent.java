// Stand-in for Umeng push's PushAgent (com.umeng.message); push needs Umeng's servers. register()
// reports on the main looper a device token derived from the app and the device's Android ID (or,
// where the device has none, an id made once for this installation and kept). A push message
// reaches the app through deliver(), which the start and tests call in place of Umeng's server: it
// hands the message to the registered UmengMessageHandler on the main looper.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class PushAgent {

    private static final String TAG = "PushAgent";
    private static PushAgent instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UmengMessageHandler messageHandler;
    private String deviceToken;

    private PushAgent(Context context) {
        this.context = context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context.getApplicationContext());
        }
        return instance;
    }

    public void register(final IUmengRegisterCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (TextUtils.isEmpty(deviceId)) {
                    SharedPreferences store = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
                    deviceId = store.getString("install_id", null);
                    if (deviceId == null) {
                        deviceId = UUID.randomUUID().toString();
                        store.edit().putString("install_id", deviceId).apply();
                    }
                }
                deviceToken = sha1(context.getPackageName() + ":" + deviceId);
                callback.onSuccess(deviceToken);
            }
        });
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    /** A push message from the server: reaches the handler only once the device is registered. */
    public static void deliver(final Context context, final UMessage message) {
        final PushAgent agent = getInstance(context);
        agent.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (agent.deviceToken == null || agent.messageHandler == null) {
                    Log.w(TAG, "deliver: not registered, message dropped");
                    return;
                }
                agent.messageHandler.handleMessage(context, message);
            }
        });
    }

    private static String sha1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
