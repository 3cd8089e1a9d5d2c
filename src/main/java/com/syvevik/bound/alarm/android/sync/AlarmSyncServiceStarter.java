/*
 * Gives callers an instance-based way to start AlarmSyncService work. It keeps the Context passed
 * at construction, and each method forwards its arguments, together with that context, to the
 * static AlarmSyncService method of the same name.
 */
package com.syvevik.bound.alarm.android.sync;

import android.content.Context;

import com.syvevik.bound.alarm.android.model.Alarm;

public class AlarmSyncServiceStarter {
    /**
     * Held for the object's lifetime and reused by every call; nothing here replaces it or checks
     * it for null.
     */
    private final Context context;

    public AlarmSyncServiceStarter(Context context) {
        this.context = context;
    }

    public void startSaveAlarm(int alarmId, int editId) {
        AlarmSyncService.startSaveAlarm(context, alarmId, editId);
    }

    public void startForegroundSync() {
        AlarmSyncService.startForegroundSync(context);
    }

    public void startEnableAlarm(int alarmId) {
        AlarmSyncService.startEnableAlarm(context, alarmId);
    }

    public void startDisableAlarm(int alarmId) {
        AlarmSyncService.startDisableAlarm(context, alarmId);
    }

    public void startDisableOneShot(int alarmId) {
        AlarmSyncService.startDisableOneShot(context, alarmId);
    }

    public void startSkipNextAlarm(int alarmId) {
        AlarmSyncService.startSkipNextAlarm(context, alarmId);
    }

    public void startCleanSync() {
        AlarmSyncService.startCleanSync(context);
    }

    public void startDeleteAlarm(Alarm alarm) {
        AlarmSyncService.startDeleteAlarm(context, alarm);
    }
}
