/*
 * Turns a pair of daily power-on and power-off times from a broadcast into a schedule on the
 * device board. Each time string becomes its next matching moment, the power-on moment is pushed
 * after the power-off one, and pairs less than two minutes apart are dropped. The build model then
 * picks one of several mechanisms: a schedule broadcast, a vendor intent with hour and minute
 * arrays, alarms, a serial controller, or a board version check. A second action disables the
 * schedule, and only the serial controller models act on it.
 */
package com.torsania.player.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.torsania.player.power.AlarmScheduler;
import com.torsania.player.power.BoardVersionChecker;
import com.torsania.player.power.PowerOnOffBroadcaster;
import com.torsania.player.power.SerialPowerController;
import com.torsania.player.sdk.util.DeviceUtils;
import com.torsania.player.sdk.util.Logger;
import com.torsania.player.sdk.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Description: 开关机处理
 */
public class PowerOnOffControlReceiver extends BroadcastReceiver {

    /**
     * Returns the next occurrence of an HH:mm:ss wall-clock time, today or tomorrow, in the
     * default time zone, with milliseconds cleared. Only the hour, minute and second of the parsed
     * date are used; the date comes from the current clock.
     */
    private long toTriggerMillis(String time) {
        Date timeDate = TimeUtils.string2Date(time, new SimpleDateFormat("HH:mm:ss", Locale.getDefault()));
        Calendar newCalendar = Calendar.getInstance();
        newCalendar.setTime(timeDate);
        int hour = newCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = newCalendar.get(Calendar.MINUTE);
        int second = newCalendar.get(Calendar.SECOND);
        newCalendar.setTimeInMillis(System.currentTimeMillis());
        int nowHour = newCalendar.get(Calendar.HOUR_OF_DAY);
        int nowMinute = newCalendar.get(Calendar.MINUTE);
        int nowSecond = newCalendar.get(Calendar.SECOND);
        // A field-by-field comparison decides whether the time has already passed today. With the
        // clock at 14:30:00, 08:00:00 has passed and moves to tomorrow, while 18:00:00 stays
        // today; a time equal to the current second also stays today.
        if (hour < nowHour ||
                (hour == nowHour && minute < nowMinute) ||
                (hour == nowHour && minute == nowMinute && second < nowSecond)) {
            newCalendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        newCalendar.set(Calendar.HOUR_OF_DAY, hour);
        newCalendar.set(Calendar.MINUTE, minute);
        newCalendar.set(Calendar.SECOND, second);
        newCalendar.set(Calendar.MILLISECOND, 0);
        return newCalendar.getTimeInMillis();
    }

    /**
     * Sends the computed trigger times, or the raw time strings for models that need hours and
     * minutes, to the mechanism for the current build model.
     */
    private void setPowerOnOff(Context context, long startTriggerTime, long closeTriggerTime, String startTime, String closeTime) {
        Logger.d("PowerOnOffReceiver", "model =" + DeviceUtils.getBuildModel());
        Logger.d("PowerOnOffReceiver", "product =" + Build.PRODUCT);
        switch (DeviceUtils.getBuildModel()) {
            case "rk3188":
                PowerOnOffBroadcaster.sendPowerSchedule(context, startTriggerTime, closeTriggerTime);
                break;
            case "rk3288":
                // Expects strings shaped like HH:mm:ss, where characters 0-1 are the hour and 3-4
                // the minute, so 07:30:00 gives 7 and 30.
                String ontime = startTime.substring(0, 2); //分割字符串
                int hourOn = Integer.parseInt(ontime); //字符串转为整形
                String onminute = startTime.substring(3, 5);
                int minuteOn = Integer.parseInt(onminute);
                String offtime = closeTime.substring(0, 2);
                int hourOff = Integer.parseInt(offtime);
                String offminute = closeTime.substring(3, 5);
                int minuteOff = Integer.parseInt(offminute);
                Intent intent = new Intent("android.q_zheng.action.POWERONOFF");
                int[] timeon = {hourOn, minuteOn}; //开机时间
                int[] timeoff = {hourOff, minuteOff}; //关机时间
                intent.putExtra("timeon", timeon);
                intent.putExtra("timeoff", timeoff);
                intent.putExtra("type", 2);
                intent.putExtra("enable", true);
                context.sendBroadcast(intent);
                Logger.d("PowerOnOffReceiver", "setVariantPowerOnOff: for rk3288 " + hourOn + minuteOn + hourOff + minuteOff);
                break;
            // These models schedule alarms from the absolute millisecond times rather than from
            // hour and minute fields.
            case "A89":
            case "A90":
                AlarmScheduler.scheduleAlarms(context, startTriggerTime, closeTriggerTime);
                break;
            case "ZC-328":
            case "ZC-339":
            case "SoftwinerEvb":
            case "ZC-83E":
            case "ZC-83A":
            case "ZC-328E":
            case "ZC-328S":
                SerialPowerController.enablePowerOnOff(context, startTriggerTime, closeTriggerTime);
                break;
            default:
                // Any other model gets only the HH:mm part of each time, so 22:00:00 is passed as
                // 22:00.
                BoardVersionChecker.checkBoard(startTime.substring(0, 5), closeTime.substring(0, 5));
                break;
        }

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.torsania.player.action.POWER_ON_OFF".equals(action)) {
            String startTime = intent.getStringExtra("startTime");
            String closeTime = intent.getStringExtra("closeTime");
            Logger.d("PowerOnOffReceiver", "startTime:" + startTime);
            Logger.d("PowerOnOffReceiver", "closeTime:" + closeTime);
            // Each time becomes its next occurrence on its own, so the close time can fall before
            // or after the start time.
            long startTriggerTime = toTriggerMillis(startTime);
            long closeTriggerTime = toTriggerMillis(closeTime);
            Logger.d("PowerOnOffReceiver", "startTriggerTime =" + startTriggerTime);
            Logger.d("PowerOnOffReceiver", "startTriggerTime =" + closeTriggerTime);
            // Power-on must follow power-off. With the clock at 23:00, a start of 08:00:00 and a
            // close of 22:00:00 both land tomorrow with the start first, so the start moves one
            // more day, ten hours after the close.
            if (startTriggerTime < closeTriggerTime) {
                startTriggerTime = startTriggerTime + 24L * 3600 * 1000;
            }
            Logger.d("PowerOnOffReceiver", "startTriggerTime =" + startTriggerTime);

            // The gap in whole minutes from power-off to the following power-on. The step above
            // keeps it from being negative, and equal start and close times give 0.
            long distance = (startTriggerTime - closeTriggerTime) / (1000 * 60);
            // Gaps under two minutes are ignored. For example, a close of 07:59:00 and a start of
            // 08:00:00 give 1, and nothing is scheduled.
            if (distance < 2) {
                return;
            }
            // Failures from any mechanism, including the substring parsing for rk3288, are only
            // logged, so the receiver returns normally.
            try {
                setPowerOnOff(context, startTriggerTime, closeTriggerTime, startTime, closeTime);
            } catch (Exception e) {
                Logger.e("PowerOnOffReceiver", "onReceive: ", e);
            }
        } else if ("com.torsania.player.action.DISABLE_POWER_ON_OFF".equals(action)) {
            String startTime = intent.getStringExtra("startTime");
            String closeTime = intent.getStringExtra("closeTime");
            Logger.d("PowerOnOffReceiver", "startTime:" + startTime);
            Logger.d("PowerOnOffReceiver", "closeTime:" + closeTime);
            // Disabling needs no trigger times, so zeros are passed; disablePowerOnOff reads
            // neither them nor the time strings.
            long startTriggerTime = 0;
            long closeTriggerTime = 0;
            disablePowerOnOff(context, startTriggerTime, closeTriggerTime, startTime, closeTime);
        }

    }

    /**
     * Only the serial controller models have a disable step; every other model ignores the
     * request.
     */
    private void disablePowerOnOff(Context context, long startTriggerTime, long closeTriggerTime, String startTime, String closeTime) {
        Logger.d("PowerOnOffReceiver", "model =" + DeviceUtils.getBuildModel());
        switch (DeviceUtils.getBuildModel()) {
            case "ZC-328":
            case "ZC-339":
            case "SoftwinerEvb":
            case "ZC-83E":
            case "ZC-83A":
            case "ZC-328E":
            case "ZC-328S":
                SerialPowerController.disablePowerOnOff();
                break;
            default:
                break;
        }

    }
}
