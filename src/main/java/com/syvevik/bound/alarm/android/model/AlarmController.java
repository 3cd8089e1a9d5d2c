package com.syvevik.bound.alarm.android.model;

import com.syvevik.bound.alarm.android.analytics.Analytics;
import com.syvevik.bound.alarm.android.api.AlarmProcessor;
import com.syvevik.bound.alarm.android.api.DeviceStateProvider;
import com.syvevik.bound.alarm.android.api.SyncManager;
import com.syvevik.bound.alarm.android.api.setup.AlarmSetupManager;
import com.syvevik.bound.alarm.android.api.setup.LambdaAlarmSetupApi;
import com.syvevik.bound.alarm.android.sync.AlarmSyncServiceStarter;

import e.a.b_2;
import e.a.o;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlarmController {
    private final DeviceStateProvider deviceStateApi;
    private final AlarmProcessor alarmApi;
    private final AlarmRepo alarmRepo;
    private final SyncManager deviceApi;
    private final Analytics analytics;
    private final AlarmSyncServiceStarter syncManager;
    private final TutorialPreferences penaltyTracker;
    private final AlarmSetupManager setupApi;

    public AlarmController(
            AlarmProcessor alarmProcessor,
            AlarmSetupManager alarmSetupManager,
            SyncManager syncManager,
            TutorialPreferences penaltyTracker,
            AlarmRepo alarmRepo,
            AlarmSyncServiceStarter alarmSyncServiceStarter,
            DeviceStateProvider deviceStateProvider,
            Analytics analytics
    ) {
        this.alarmApi = alarmProcessor;
        this.setupApi = alarmSetupManager;
        this.deviceApi = syncManager;
        this.penaltyTracker = penaltyTracker;
        this.alarmRepo = alarmRepo;
        this.syncManager = alarmSyncServiceStarter;
        this.deviceStateApi = deviceStateProvider;
        this.analytics = analytics;
    }

    public o<List<Alarm>> getAlarms() {
        return alarmRepo.getAlarms();
    }

    public o<List<Alarm>> getSavedAlarms() {
        return alarmRepo.getSavedAlarms();
    }

    public void syncAlarms() {
        syncManager.startSync();
    }

    public void clearAlarms() {
        alarmRepo.clearAlarms();
    }

    public o<Alarm> getDraftAlarm() {
        return alarmRepo.getDraftAlarm();
    }

    public o<Alarm> getEditAlarm() {
        return alarmRepo.getEditAlarm();
    }

    public void enableAlarm(int id) {
        analytics.track("Alarm Enabled");
        syncManager.enableAlarm(id);
    }

    public o<AlarmUpdate> observeAlarmStates() {
        return alarmRepo.observeAlarmStates();
    }

    public o<Alarm> getAlarmById(int id) {
        return alarmRepo.getAlarmById(id);
    }

    public o<Alarm> getAlarmByEditId(int id) {
        return alarmRepo.getAlarmByEditId(id);
    }

    public void removeAlarm(int id) {
        syncManager.removeAlarm(id);
    }

    public void resetAlarm(int id) {
        alarmRepo.resetAlarm(id);
    }

    public o<Boolean> isTitleAvailable(String title) {
        return alarmRepo.isTitleAvailable(title);
    }

    public void disableAlarm(int id) {
        analytics.track("Alarm Disabled");
        syncManager.disableAlarm(id);
    }

    public void cancelAlarm(int id) {
        syncManager.cancelAlarm(id);
    }

    public void updateAlarmStatus(int id) {
        alarmRepo.updateAlarmStatus(id);
    }

    public void resetAlarmStatus(int id) {
        alarmRepo.resetAlarmStatus(id);
    }

    public void updateAlarmFlags(int id) {
        alarmRepo.updateAlarmFlags(id);
    }

    public void updateAlarmState(int id) {
        alarmRepo.updateAlarmState(id);
    }

    public b_2 getSettingsUpdates() {
        return deviceApi.getSettingsUpdates();
    }

    public b_2 setAlarmDraft(final int id, final boolean validate) {
        return alarmRepo.setAlarmDraft(id, validate);

    }

    public void setCostInDollars(int id, int costInDollars) {
        if (costInDollars != AlarmRepo.defaultVerificationSeconds) {
            penaltyTracker.update(1);
        }
        alarmRepo.setCostInDollars(id, costInDollars);
    }

    public void setAlarmTime(int alarmId, int hourOfDay, int minute) {
        alarmRepo.setAlarmTime(alarmId, hourOfDay, minute);
    }

    public void setAlarmFlag(int alarmId, boolean isActive) {
        alarmRepo.setAlarmFlag(alarmId, isActive);
    }

    public void setAlarmValue(int alarmId, int value) {
        alarmRepo.setAlarmValue(alarmId, value);
    }

    public void setRepeatDays(int alarmId, int repeatDays) {
        alarmRepo.setRepeatDays(alarmId, repeatDays);
    }

    public void setAlarmText(int alarmId, String newName) {
        alarmRepo.setAlarmText(alarmId, newName);
    }

    public void deleteAlarm(Alarm alarm) {
        analytics.track("Alarm Deleted");
        syncManager.deleteAlarm(alarm);
    }

    public void saveAlarm(Alarm alarm) {
        if (alarm.isEdit()) {
            analytics.track("Alarm Edited");
        } else {
            analytics.track("Alarm Created");
        }
        syncManager.saveAlarm(alarm.realmGet$id(), alarm.realmGet$editId());
    }

    public b_2 scheduleAlarm(Alarm alarm) {
        return dismissAlarm(alarm).a(alarmApi.scheduleAlarm(alarm.realmGet$id()));
    }

    public b_2 snoozeAlarm(Alarm alarm, long triggerTime) {
        return alarmApi.snoozeAlarm(alarm, triggerTime);
    }

    public o<AlarmUpdate> observeAlarmWindows() {
        return alarmRepo.observeAlarmWindows();
    }

    private b_2 dismissAlarm(final Alarm alarm) {
        return alarmRepo.dismissAlarm(alarm.realmGet$id())
                .c();
    }

    public o<Alarm> getAlarmAt(int alarmNumber) {
        return alarmRepo.getAlarmAt(alarmNumber);
    }

    public void renameAlarm(int alarmId, String title) {
        alarmRepo.renameAlarm(alarmId, title);
    }

    public void setAlarmTitle(int alarmId, String title) {
        alarmRepo.setAlarmTitle(alarmId, title);
    }

    public b_2 lockAlarm(final Alarm alarm) {
        return alarmRepo.observeActive(alarm.realmGet$id())
            .d(1L)
            .b(isActive -> !isActive)
            .d(ignored -> {
                LambdaAlarmSetupApi.DeviceState state = deviceStateApi.getDeviceState();
                Map<String, String> properties = new HashMap<>();
                properties.put("Has Connection", String.valueOf(state.hasNetworkConnection));
                properties.put("Has Low Battery", String.valueOf(state.isBatteryLow));
                analytics.track("Alarm Locked", properties);
                return alarmRepo.lockAlarm(alarm.realmGet$id())
                        .a(setupApi.setUpAlarm(alarm));
            });
    }

    public b_2 purgeAlarm(Alarm alarm) {
        return alarmRepo.purgeAlarm(alarm.realmGet$id());
    }

    public b_2 cancelAlarmSchedule(Alarm alarm) {
        return alarmApi.cancelAlarm(alarm.realmGet$id());
    }
}
