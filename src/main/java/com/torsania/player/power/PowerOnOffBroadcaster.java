/*
 * Converts a power-on and a power-off epoch time into local calendar fields and announces them in
 * two forms. One broadcast carries a schedule string built only from the hours and minutes. Two
 * more carry the off date and time and the on date and time separately. The schedule string is
 * also shown as a toast, so the caller must be on a thread where a toast can be shown.
 */
package com.torsania.player.power;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.torsania.player.sdk.util.Logger;

import java.util.Calendar;
import java.util.Locale;

public class PowerOnOffBroadcaster {

    public static void sendPowerSchedule(Context context, long startTime, long closeTime) {
        // A single Calendar in the default time zone is reused: all start fields are read before
        // it is reset to closeTime, so the two blocks must stay in this order. MONTH is
        // zero-based, hence the +1.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        int startH = calendar.get(Calendar.HOUR_OF_DAY);
        int startM = calendar.get(Calendar.MINUTE);
        int startYear = calendar.get(Calendar.YEAR);
        int startMonth = calendar.get(Calendar.MONTH) + 1;
        int startDay = calendar.get(Calendar.DAY_OF_MONTH);
        Logger.d("XintaoPowerOnOff",
                "startTime:" + startYear + "-" + startMonth + "-" + startDay + "-" + startH + "-" + startM);
        calendar.setTimeInMillis(closeTime);
        int closeH = calendar.get(Calendar.HOUR_OF_DAY);
        int closeM = calendar.get(Calendar.MINUTE);
        int closeYear = calendar.get(Calendar.YEAR);
        int closeMonth = calendar.get(Calendar.MONTH) + 1;
        int closeDay = calendar.get(Calendar.DAY_OF_MONTH);
        Logger.d("XintaoPowerOnOff",
                "closeTime:" + closeYear + "-" + closeMonth + "-" + closeDay + "-" + closeH + "-" + closeM);

        // %02d pads each field to two digits. For example, a start of 7:05 gives "07" and "05",
        // and month 3 gives "03".
        String startMonthTime =
                String.format(Locale.getDefault(), "%02d", startMonth);
        String startDayTime = String.format(Locale.getDefault(), "%02d", startDay);
        String startH_Time = String.format(Locale.getDefault(), "%02d", startH);
        String startM_Time = String.format(Locale.getDefault(), "%02d", startM);

        String closeMonthTime = String.format(Locale.getDefault(), "%02d", closeMonth);
        String closeDayTime = String.format(Locale.getDefault(), "%02d", closeDay);
        String closeH_Time = String.format(Locale.getDefault(), "%02d", closeH);
        String closeM_Time = String.format(Locale.getDefault(), "%02d", closeM);

        Intent intent = new Intent("android.intent.action.setpoweronoff");
        // Only times of day enter this string, and the two fixed segments are passed unchanged.
        // For example, start 07:05 and close 23:30 give "4*0-1-2-3-4-5-6*07:05-23:30".
        String powerschedule = "4*" + "0-1-2-3-4-5-6*" + startH_Time + ":" + startM_Time + "-" + closeH_Time + ":"
                + closeM_Time;
        Toast.makeText(context, powerschedule, Toast.LENGTH_SHORT)
                .show();
        intent.putExtra("poweronoff", powerschedule);
        context.sendBroadcast(intent);

        Intent poweroffIntent = new Intent("zysd.alarm.poweroff.time");
        //格式：yyyy-mm-dd
        String poweroffday = closeYear + "-" + closeMonthTime + "-" + closeDayTime;
        poweroffIntent.putExtra("poweroffday", poweroffday);
        //格式：hh:mm
        String powerofftime = closeH_Time + ":" + closeM_Time;
        poweroffIntent.putExtra("powerofftime", powerofftime);
        context.sendBroadcast(poweroffIntent);

        // The power-on date and time go out as their own broadcast, sent after the power-off one.
        Intent poweronIntent = new Intent("zysd.alarm.poweron.time");
        //格式：yyyy-mm-dd
        String poweronday = startYear + "-" + startMonthTime + "-" + startDayTime;
        poweronIntent.putExtra("poweronday", poweronday);
        //格式：hh:mm
        String powerontime = startH_Time + ":" + startM_Time;
        poweronIntent.putExtra("powerontime", powerontime);
        context.sendBroadcast(poweronIntent);
    }
}
