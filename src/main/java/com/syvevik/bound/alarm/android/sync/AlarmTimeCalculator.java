/*
 * Works out when an alarm should next fire and how early its setup may start. computeNextTime
 * moves from a reference time to the alarm's hour and minute on the next allowed day, without
 * going below the alarm's stored next time. clampAlarmTime then pulls such a time back by a setup
 * window, but not before the current clock.
 */
package com.syvevik.bound.alarm.android.sync;

import android.content.SharedPreferences;

import c.f.a.a.a.a.a_2;

import com.syvevik.bound.alarm.android.model.Alarm;
import com.syvevik.bound.alarm.android.model.IdentityChecker;

import java.util.BitSet;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class AlarmTimeCalculator {

    static final long DEFAULT_WINDOW_MILLIS = TimeUnit.MINUTES.toMillis(30);
    private final SharedPreferences preferences;
    private final IdentityChecker settings;

    public AlarmTimeCalculator(SharedPreferences preferences, IdentityChecker settings) {
        this.preferences = preferences;
        this.settings = settings;
    }

    public long nextAlarmTime(Alarm alarm) {
        final Calendar serverTime = Calendar.getInstance();
        return computeNextTime(alarm, serverTime);
    }

    /**
     * Changes the passed Calendar (an optional one-day shift, with seconds and milliseconds
     * zeroed), so the caller's object is altered by the call.
     */
    long computeNextTime(Alarm alarm, Calendar serverTime) {
        if (alarm.realmGet$nextAlarmTime() == -1) {
            // a next alarm time of -1 starts the search from tomorrow
            serverTime.add(Calendar.DAY_OF_YEAR, 1);
        }

        // Reset seconds and milliseconds.
        serverTime.set(Calendar.MILLISECOND, 0);
        serverTime.set(Calendar.SECOND, 0);

        Calendar schedulable = (Calendar) serverTime.clone();
        // Set the user requested time.
        schedulable.set(Calendar.MINUTE, alarm.realmGet$minute());
        schedulable.set(Calendar.HOUR_OF_DAY, alarm.realmGet$hourOfDay());

        // Once today's time has been set, walk forward for the next enabled day.
        if (alarm.realmGet$repeatDays() == 0 || alarm.realmGet$repeatDays() == 127) {
            // One shot or every day.
            if (schedulable.before(serverTime) || schedulable.equals(serverTime)) {
                schedulable.add(Calendar.DAY_OF_YEAR, 1); // guarantee it is in the future
            }
        } else {
            // Some subset of days
            int startingDay = serverTime.get(Calendar.DAY_OF_WEEK) - 1;
            BitSet daySet = a_2.a(alarm.realmGet$repeatDays());
            for (int i = startingDay; (i - startingDay) < daySet.size(); i++) {
                if (daySet.get(i % 7)) {
                    if (schedulable.after(serverTime)) {
                        break;
                    }
                }
                schedulable.add(Calendar.DAY_OF_YEAR, 1);
            }
        }
        // A stored next time later than the computed one wins.
        return Math.max(schedulable.getTimeInMillis(), alarm.realmGet$nextAlarmTime());
    }

    public long clampAlarmTime(long schedulableTimeMillis) {
        long timeWindowMillis = AlarmTimeCalculator.DEFAULT_WINDOW_MILLIS;
        if (settings.isFirstTestUser()) {
            if (preferences.getBoolean("pref_custom_alarm_setup_window_enabled", false)) {
                String timeSeconds = preferences.getString("pref_custom_alarm_setup_window_time", "10");
                timeWindowMillis = TimeUnit.SECONDS.toMillis(Long.parseLong(timeSeconds));
            }
        }

        long cutoffTime = schedulableTimeMillis - timeWindowMillis;
        long maxTime = System.currentTimeMillis();
        // Example: a 09:00 time with the 30-minute default gives 08:30, but at 08:45 the current
        // time is returned instead.
        return Math.max(cutoffTime, maxTime);
    }
}
