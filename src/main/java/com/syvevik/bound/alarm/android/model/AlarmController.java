/*
 * Gathers alarm actions behind one object and hands each to a single collaborator. Queries and
 * field edits go straight to AlarmRepo. Work such as syncing, enabling, disabling, skipping,
 * saving and deleting is started through AlarmSyncServiceStarter, often after an analytics event
 * is logged. Cancelling and locking join a repo result with an AlarmProcessor or AlarmSetupManager
 * call through a() and return the combined b_2.
 */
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
    private final SyncManager syncManager;
    private final Analytics analytics;
    private final AlarmSyncServiceStarter syncServiceStarter;
    /**
     * Despite its name, this is only used to move the tutorial to step 1 when a verification time
     * other than the default is set.
     */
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
        this.syncManager = syncManager;
        this.penaltyTracker = penaltyTracker;
        this.alarmRepo = alarmRepo;
        this.syncServiceStarter = alarmSyncServiceStarter;
        this.deviceStateApi = deviceStateProvider;
        this.analytics = analytics;
    }

    public o<List<Alarm>> getAlarms() {
        return alarmRepo.getAlarms();
    }

    public o<List<Alarm>> getLockedAlarms() {
        return alarmRepo.getLockedAlarms();
    }

    public void syncAlarms() {
        syncServiceStarter.startForegroundSync();
    }

    public void ensureDraft() {
        alarmRepo.ensureDraft();
    }

    public o<Alarm> getDraftAlarm() {
        return alarmRepo.observeDraft();
    }

    public o<Alarm> getFirstEnabledAlarm() {
        return alarmRepo.getFirstEnabledAlarm();
    }

    public void enableAlarm(int id) {
        analytics.logEvent("Alarm Enabled");
        syncServiceStarter.startEnableAlarm(id);
    }

    public o<RunningAlarm> observeAlarmStates() {
        return alarmRepo.observeRunningStates();
    }

    public o<Alarm> getAlarmById(int id) {
        return alarmRepo.observeAlarmById(id);
    }

    /**
     * Uses the same observeAlarmById query as getAlarmById, so the argument is looked up as an
     * alarm id.
     */
    public o<Alarm> getAlarmByEditId(int id) {
        return alarmRepo.observeAlarmById(id);
    }

    public void skipNextAlarm(int id) {
        syncServiceStarter.startSkipNextAlarm(id);
    }

    public void setRunningVerificationTime(int seconds) {
        alarmRepo.setRunningVerificationTime(seconds);
    }

    public o<Boolean> hasAlarmWithBarcode(String barcodeName) {
        return alarmRepo.observeHasAlarmWithBarcode(barcodeName);
    }

    public void disableAlarm(int id) {
        analytics.logEvent("Alarm Disabled");
        syncServiceStarter.startDisableAlarm(id);
    }

    public void disableOneShot(int id) {
        syncServiceStarter.startDisableOneShot(id);
    }

    public void clearCost(int id) {
        alarmRepo.clearCost(id);
    }

    public void deleteAlarmById(int id) {
        alarmRepo.deleteAlarmById(id);
    }

    public void startEditing(int id) {
        alarmRepo.startEditing(id);
    }

    public void commitDraftCost(int id) {
        alarmRepo.commitDraftCost(id);
    }

    public b_2 syncAll() {
        return syncManager.syncAll();
    }

    public b_2 setRunningState(final int id, final boolean preVerification) {
        return alarmRepo.setRunningState(id, preVerification);

    }

    public void setVerificationTime(int id, int seconds) {
        // Any value other than AlarmRepo.defaultVerificationSeconds moves the tutorial to step 1
        // before the time is stored; choosing the default leaves the tutorial step unchanged.
        if (seconds != AlarmRepo.defaultVerificationSeconds) {
            penaltyTracker.setTutorialStep(1);
        }
        alarmRepo.setVerificationTime(id, seconds);
    }

    public void setAlarmTime(int alarmId, int hourOfDay, int minute) {
        alarmRepo.setAlarmTime(alarmId, hourOfDay, minute);
    }

    public void setAlarmFlag(int alarmId, boolean isActive) {
        // The boolean is written as the alarm's vibrate setting.
        alarmRepo.setVibrateEnabled(alarmId, isActive);
    }

    public void setAlarmValue(int alarmId, int value) {
        // The value is stored as the alarm's cost.
        alarmRepo.setAlarmCost(alarmId, value);
    }

    public void setRepeatDays(int alarmId, int repeatDays) {
        alarmRepo.setRepeatDays(alarmId, repeatDays);
    }

    public void setAlarmText(int alarmId, String newName) {
        // The text becomes the verification barcode; renameAlarm is the method that sets the
        // title.
        alarmRepo.setVerificationBarcode(alarmId, newName);
    }

    public void deleteAlarm(Alarm alarm) {
        analytics.logEvent("Alarm Deleted");
        // Unlike enable and disable, the whole Alarm is passed on rather than its id.
        syncServiceStarter.startDeleteAlarm(alarm);
    }

    public void saveAlarm(Alarm alarm) {
        // The logged event name depends only on isEdit; both branches then start the same save
        // with the alarm's id and editId.
        if (alarm.isEdit()) {
            analytics.logEvent("Alarm Edited");
        } else {
            analytics.logEvent("Alarm Created");
        }
        syncServiceStarter.startSaveAlarm(alarm.realmGet$id(), alarm.realmGet$editId());
    }

    public b_2 cancelRunningAlarm(Alarm alarm) {
        // markCancelled is called while this expression is built, and its result is joined after
        // the dismissal through a().
        return dismissAlarm(alarm).a(alarmApi.markCancelled(alarm.realmGet$id()));
    }

    public b_2 submitScanResult(Alarm alarm, long scanTime) {
        return alarmApi.submitScanResult(alarm, scanTime);
    }

    public o<RunningAlarm> getRunningAlarm() {
        // Returns the same repo result as observeAlarmStates.
        return alarmRepo.observeRunningStates();
    }

    public o<RunningAlarm> observeAlarmWindows() {
        return alarmRepo.observeActiveState();
    }

    /**
     * Used only by cancelRunningAlarm; it applies c() to the repo's dismissal result for the
     * alarm's id.
     */
    private b_2 dismissAlarm(final Alarm alarm) {
        return alarmRepo.dismissAlarm(alarm.realmGet$id())
                .c();
    }

    public o<Alarm> getAlarmAt(int alarmNumber) {
        return alarmRepo.observeEditsOf(alarmNumber);
    }

    public void renameAlarm(int alarmId, String title) {
        alarmRepo.setAlarmTitle(alarmId, title);
    }

    public void setRingtoneUri(int alarmId, String ringtoneUri) {
        alarmRepo.setRingtoneUri(alarmId, ringtoneUri);
    }

    public b_2 lockAlarm(final Alarm alarm) {
        // Reads the repo's active flag for this alarm; the b step gets a predicate that is true
        // only when the alarm is not active, and the d step builds the lock work for such a value.
        return alarmRepo.observeIsAlarmActive(alarm.realmGet$id())
            .d(1L)
            .b(isActive -> !isActive)
            .d(ignored -> {
                // Device state is read when the lambda runs, and both booleans are logged as the
                // strings true or false.
                LambdaAlarmSetupApi.DeviceState state = deviceStateApi.getDeviceState();
                Map<String, String> properties = new HashMap<>();
                properties.put("Has Connection", String.valueOf(state.hasNetworkConnection));
                properties.put("Has Low Battery", String.valueOf(state.isBatteryLow));
                analytics.logEventWithProperties("Alarm Locked", properties);
                // The repo lock is joined with scheduleAlarm through a(); scheduleAlarm is invoked
                // as soon as this line runs, because Java evaluates the argument first.
                return alarmRepo.lockAlarm(alarm.realmGet$id())
                        .a(setupApi.scheduleAlarm(alarm));
            });
    }

    public b_2 purgeAlarm(Alarm alarm) {
        return alarmRepo.finishAlarm(alarm.realmGet$id());
    }

    public b_2 failAlarm(Alarm alarm) {
        // Unlike cancelRunningAlarm, this skips the repo dismissal and logs no event; it only
        // marks the alarm failed through AlarmProcessor.
        return alarmApi.markFailed(alarm.realmGet$id());
    }
}
