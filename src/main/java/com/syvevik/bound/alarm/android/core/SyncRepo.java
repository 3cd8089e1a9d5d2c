package com.syvevik.bound.alarm.android.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.os.Build;

/**
 * The alarms handed to the system's AlarmManager.
 */
public class SyncRepo {
    private final AlarmManager alarmManager;

    public SyncRepo(AlarmManager alarmManager) {
        this.alarmManager = alarmManager;
    }

    // an alarm clock: exact, shown by the system as the next alarm, fires while the phone is idle
    public void setAlarm(long triggerAtMillis, PendingIntent showIntent, PendingIntent operation) {
        alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(triggerAtMillis, showIntent), operation);
    }

    public void setExact(long triggerAtMillis, PendingIntent operation) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation);
        }
    }

    public void cancel(PendingIntent operation) {
        alarmManager.cancel(operation);
    }
}
