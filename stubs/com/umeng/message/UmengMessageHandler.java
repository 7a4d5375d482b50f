// Stand-in for Umeng push's UmengMessageHandler (com.umeng.message); push needs Umeng's servers.
// PushAgent.deliver() calls handleMessage(), which hands a notification message to
// dealWithNotificationMessage() and a custom message to dealWithCustomMessage(), as Umeng does.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    private int notificationId;

    public void handleMessage(Context context, UMessage msg) {
        if ("custom".equals(msg.display_type)) {
            dealWithCustomMessage(context, msg);
        } else {
            dealWithNotificationMessage(context, msg);
        }
    }

    /** A custom message is the app's to handle: by default nothing is shown. */
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(++notificationId, getNotification(context, msg));
    }

    public Notification getNotification(Context context, UMessage msg) {
        int icon = context.getApplicationInfo().icon;
        return new Notification.Builder(context)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setAutoCancel(true)
                .build();
    }
}
