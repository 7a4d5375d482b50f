/*
 * Schedules two exact wall-clock alarms that broadcast to this app's own package, one for each
 * action string, at the given epoch-millisecond times.
 */
package com.torsania.player.power;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class AlarmScheduler {

    // 调度两个闹钟
    public static void scheduleAlarms(Context context, long rebootTime, long sleepTime) {
        // 设置上电闹钟
        scheduleAlarm(context, "com.torsania.player.action.REBOOT", rebootTime);
        // 设置关机闹钟
        scheduleAlarm(context, "com.torsania.player.action.SLEEP", sleepTime);
    }

    /**
     * Both PendingIntents use request code 0 and FLAG_UPDATE_CURRENT. Because they differ by
     * action, the two alarms stay separate, and calling again for the same action replaces that
     * earlier alarm instead of adding a second one.
     */
    private static void scheduleAlarm(Context context, String action, long triggerTime) {
        android.app.AlarmManager alarmManager = (android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // setExact is used from KitKat on because set is no longer exact there. RTC_WAKEUP reads
        // triggerTime as wall-clock milliseconds and wakes the device.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(android.app.AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
        } else {
            alarmManager.set(android.app.AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent);
        }
    }
}
