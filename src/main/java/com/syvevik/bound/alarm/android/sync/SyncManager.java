/*
 * For one alarm, builds two service PendingIntents keyed by the alarm id, then either cancels both
 * or hands them to SyncRepo. The alert is set as an alarm clock at the next alarm time, and the
 * setup is set as an exact alarm only when its time comes before the alarm.
 */
package com.syvevik.bound.alarm.android.sync;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.syvevik.bound.alarm.android.IntentFactory;
import com.syvevik.bound.alarm.android.alert.service.AlertServiceLauncher;
import com.syvevik.bound.alarm.android.core.SyncRepo;
import com.syvevik.bound.alarm.android.model.Alarm;
import com.syvevik.bound.alarm.android.util.PendingIntentFactory;

/**
 * Sets an alarm's next time in the system's AlarmManager: the setup at its setup time and the alert at its
 * alarm time, both handled by the alert service. A disabled or unscheduled alarm has both cancelled.
 */
public class SyncManager {
    private final Context context;
    private final PendingIntentFactory pendingIntentFactory;
    private final AlertServiceLauncher alertService;
    private final IntentFactory intentFactory;
    private final SyncRepo repo;

    public SyncManager(Context context,
                       PendingIntentFactory pendingIntentFactory,
                       AlertServiceLauncher alertService,
                       IntentFactory intentFactory,
                       SyncRepo repo) {
        this.context = context;
        this.pendingIntentFactory = pendingIntentFactory;
        this.alertService = alertService;
        this.intentFactory = intentFactory;
        this.repo = repo;
    }

    public void sync(Alarm alarm) {
        int alarmId = alarm.realmGet$id();
        // Both PendingIntents are built even when they will only be cancelled, because
        // AlarmManager.cancel needs an intent that matches the scheduled one. FLAG_UPDATE_CURRENT
        // replaces the extras of a matching existing intent with this alarm's.
        PendingIntent setupIntent = createServiceIntent(alarmId, alertService.createSetupIntent(alarm));
        PendingIntent alertIntent = createServiceIntent(alarmId, alertService.createStartIntent(alarm));

        long alarmTime = alarm.realmGet$nextAlarmTime();
        // A nextAlarmTime of 0 or less counts as unscheduled, the same as a disabled alarm.
        if (!alarm.realmGet$isEnabled() || alarmTime <= 0) {
            repo.cancel(setupIntent);
            repo.cancel(alertIntent);
            return;
        }

        Intent showIntent = intentFactory.createAlarmListIntent(context);
        // The show intent opens the alarm list and is what the system offers for the upcoming
        // alarm; the alert intent fires at alarmTime.
        repo.setAlarm(alarmTime,
                pendingIntentFactory.create(alarmId, showIntent, PendingIntent.FLAG_UPDATE_CURRENT),
                alertIntent);

        long setupTime = alarm.realmGet$nextSetupTime();
        // Example: with alarmTime 1000 and setupTime 900, the setup is set for 900. A setupTime of
        // 0 or 1000 cancels any earlier setup instead, so an old setup does not stay after a
        // reschedule.
        if (setupTime > 0 && setupTime < alarmTime) {
            repo.setExact(setupTime, setupIntent);
        } else {
            repo.cancel(setupIntent);
        }
    }

    // the alert service starts itself in the foreground
    private PendingIntent createServiceIntent(int requestCode, Intent intent) {
        // From Android O on, getForegroundService lets the alarm start the service while the app
        // is in the background; earlier versions use a plain service PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return PendingIntent.getForegroundService(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return PendingIntent.getService(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
