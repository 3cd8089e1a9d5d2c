/*
 * Reacts to device boot and to replacement of this app's package by starting sync and alert work;
 * any other action does nothing. Each onReceive first builds an AppReceiverComponent from the
 * application's component and injects the fields, so the fields are usable only after that step.
 */
package com.syvevik.bound.alarm.android.sync;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syvevik.bound.alarm.android.App;
import com.syvevik.bound.alarm.android.alert.service.AlertServiceLauncher;
import com.syvevik.bound.alarm.android.api.jobs.SyncScheduler;
import com.syvevik.bound.alarm.android.model.Alarm;
import com.syvevik.bound.alarm.android.model.AlarmController;
import com.syvevik.bound.alarm.android.model.TutorialPreferences;

import e.a.c.e_2;
import e.a.c.j;

import java.util.List;

public class AppReceiver extends BroadcastReceiver {
    /**
     * The field names do not follow their types: settingsRepo holds an AlarmController and
     * alarmRepo holds TutorialPreferences.
     */
    AlarmController settingsRepo;
    TutorialPreferences alarmRepo;
    SyncScheduler syncService;
    AlarmSyncServiceStarter starter;
    AlertServiceLauncher alertService;

    @SuppressLint("CheckResult")
    @Override
    public void onReceive(Context context, Intent intent) {
        AppReceiverComponent.Builder builder = AppReceiverComponent.builder();
        builder.appComponent(((App) context.getApplicationContext()).getAppComponent());
        builder.build().inject(this);

        switch (intent.getAction()) {
            case Intent.ACTION_BOOT_COMPLETED:
                starter.startForegroundSync();
                syncService.enqueueApiRequestSync();
                break;
            // The first lambda passes only a non-empty alarm list, and the second marks the
            // tutorial complete; the chain's result is not kept.
            case Intent.ACTION_MY_PACKAGE_REPLACED:
                // if there are existing alarms, skip tutorial
                settingsRepo.getAlarms().d(1L)
                        .b((j<List<Alarm>>) alarms -> !alarms.isEmpty())
                        .c((e_2<List<Alarm>>) alarms -> alarmRepo.completeTutorial());
                alertService.startRestart();
                // Pending sync work is cancelled before the two syncs below are enqueued.
                syncService.cancelSyncWork();
                syncService.enqueueAccountDetailsSync();
                syncService.enqueueApiRequestSync();
                break;
        }
    }
}
