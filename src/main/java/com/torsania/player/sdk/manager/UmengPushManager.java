/*
 * Starts the Umeng push SDK with the app id and secret from ApiConfig, registers the device and
 * installs a message handler. Registration results go to UmengRegisterCallback, which on failure
 * schedules a retry on the shared main-thread mainHandler; clearPending drops such pending
 * retries. When a notification arrives whose extras carry taskId and type, it becomes a
 * PushMessageEvent that is passed to PushManager.sendMessage and shown by PlayerController.
 */
package com.torsania.player.sdk.manager;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torsania.player.sdk.PlayerController;
import com.torsania.player.sdk.common.ApiConfig;
import com.torsania.player.sdk.common.PushMessageEvent;
import com.torsania.player.sdk.util.Logger;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

public class UmengPushManager {
    /**
     * Static and package-visible so UmengRegisterCallback can post retries on it and clearPending
     * can cancel them.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());

    private UmengPushManager() {
    }

    public static UmengPushManager getInstance() {
        return UmengPushManagerHolder.instance;
    }

    public void register(Context context) {
        UMConfigure.init(context, ApiConfig.appId, "Umeng",
                UMConfigure.DEVICE_TYPE_PHONE, ApiConfig.appSecret);

        PushAgent mPushAgent = PushAgent.getInstance(context);

        // The callback keeps this manager and the context so a failed registration can call
        // register again.
        mPushAgent.register(new UmengRegisterCallback(this,context));
        // 消息处理
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            /**
             * 自定义消息的回调方法
             * */
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                // Keeps the SDK's default handling.
                super.dealWithCustomMessage(context, msg);
            }

            /**
             * 自定义通知栏样式的回调方法
             * */
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                Logger.d("UmengPushManager", "getNotification: ");
                return super.getNotification(context, msg);
            }

            /**
             * 通知的回调方法（通知送达时会回调）
             * */
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                // Only notification messages are turned into play tasks; custom messages and
                // custom actions keep the default behaviour.
                Logger.d("UmengPushManager", "dealWithNotificationMessage: " + uMessage.extra);

                Map<String, String> messageExtra = uMessage.extra;
                String type = messageExtra.get("type");
                String id = messageExtra.get("id");
                String taskId = messageExtra.get("taskId");
                PushMessageEvent pushMessageEvent = new PushMessageEvent();
                // taskId and type are required, and a notification missing either is ignored; id
                // is optional and becomes -1 when absent. A non-numeric value makes parseLong or
                // parseShort throw NumberFormatException out of this callback.
                if (taskId != null && type != null) {
                    pushMessageEvent.setId(id != null ? Long.parseLong(id) : -1);
                    pushMessageEvent.setTaskId(Long.parseLong(taskId));
                    pushMessageEvent.setType(Short.parseShort(type));
                    // PushManager drops the event unless registerMainHandler ran earlier.
                    PushManager.getInstance().sendMessage(pushMessageEvent);
                    PlayerController.getInstance().showPushNotification(pushMessageEvent);
                }
            }

            /**
             * 自定义行为的回调处理
             * */
            @Override
            public void handleMessage(Context context, UMessage msg) {
                super.handleMessage(context, msg);
            }
        };
        mPushAgent.setMessageHandler(messageHandler);

    }

    public void clearPending() {
        // A null token removes every callback and message queued on this handler, including
        // pending registration retries.
        mainHandler.removeCallbacksAndMessages(null);
    }

    private static class UmengPushManagerHolder {
        private static UmengPushManager instance = new UmengPushManager();
    }
}
