/*
 * Runs alarm changes requested by intents as a started service. Each static start helper builds an
 * intent with an action and extras, onStartCommand dispatches on that action, and each handler
 * calls AlarmRepo with success and error callbacks. Most paths end by reading the alarm back and
 * either handing it to SyncManager or sending a schedule intent, which re-enters onStartCommand as
 * a start of its own. Each start id is registered with SyncState on arrival and marked complete
 * when its chain ends; completions become stopSelf calls, so the service stops once its latest
 * start has completed.
 */
package com.syvevik.bound.alarm.android.sync;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.n;

import com.syvevik.bound.alarm.android.App;
import com.syvevik.bound.alarm.android.BaseService;
import com.syvevik.bound.alarm.android.IntentFactory;
import com.syvevik.bound.alarm.android.R;
import com.syvevik.bound.alarm.android.SyncState;
import com.syvevik.bound.alarm.android.util.AlarmPreferences;
import com.syvevik.bound.alarm.android.util.PendingIntentFactory;
import com.syvevik.bound.alarm.android.data.RealmProvider;
import com.syvevik.bound.alarm.android.model.Alarm;
import com.syvevik.bound.alarm.android.model.AlarmRepo;
import com.syvevik.bound.alarm.android.model.ErrorReportingCallback;
import com.syvevik.bound.alarm.android.notification.NotificationFactory;

import e.a.b.a_2;
import e.a.c.e_2;
import e.a.o;

import java.util.List;

public class AlarmSyncService extends BaseService {
    private static final String EXTRA_ALARM_ID = "alarm_id";
    private static final String EXTRA_EDIT_ID = "edit_id";
    private static final String ACTION_SAVE_ALARM = "action_save_alarm";
    private static final String ACTION_ENABLE_ALARM = "action_enable_alarm";
    private static final String ACTION_DISABLE_ALARM = "action_disable_alarm";
    private static final String ACTION_CLEAN_SYNC_ALARMS = "action_clean_sync_alarms";
    private static final String ACTION_SKIP_NEXT_ALARM = "action_skip_next_alarm";
    private static final String ACTION_SCHEDULE_ALARM = "action_schedule_alarm";
    private static final String ACTION_DISABLE_ONE_SHOT = "action_disable_one_shot_alarms";
    private static final String ACTION_DELETE_ALARM = "action_delete_alarm";
    private static final String EXTRA_FOREGROUND = "foreground";
    private static final String EXTRA_SET_UPDATED_AT = "set_updated_at";
    private static final String EXTRA_ALARM = "alarm";

    /**
     * These fields are assigned by the sync component's inject call at the start of onCreate and
     * are null until then.
     */
    AlarmPreferences alarmRepoHolder;
    RealmProvider realmProvider;
    SyncState syncState;
    AlarmRepo alarmRepo;
    SyncManager syncManager;
    AlarmTimeCalculator alarmTimeCalculator;
    PendingIntentFactory pendingIntentProvider;
    IntentFactory intentFactory;
    NotificationFactory notificationFactory;

    /**
     * Holds the subscriptions the handlers make; it is cleared in onDestroy so their callbacks
     * stop once the service is gone.
     */
    private final a_2 eventCompositeDisposable = new a_2();
    private io.realm.H realm;

    @Override
    public void onCreate() {
        ((App) getApplication()).getSyncComponent().inject(this);
        // The Realm opened here is closed in onDestroy, so its lifetime matches the service's.
        realm = realmProvider.openRealm();
        // Each start id that SyncState reports as completed goes to stopSelf(int), which stops the
        // service only when that id is the most recent start, so an earlier completion does not
        // cut off later work.
        eventCompositeDisposable.b(syncState.completions()
                .c((e_2<Integer>) AlarmSyncService.this::stopSelf));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventCompositeDisposable.a();
        realm.close();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Registered before dispatch; every branch, including the default for unknown actions, has
        // to reach syncState.complete for this id, directly or through a later callback, or the
        // service keeps running.
        syncState.begin(startId);
        switch (intent.getAction()) {
            case ACTION_SAVE_ALARM:
                saveAlarm(intent, startId);
                break;
            case ACTION_ENABLE_ALARM:
                enableAlarm(intent, startId);
                break;
            case ACTION_DISABLE_ALARM:
                disableAlarm(intent, startId);
                break;
            case ACTION_CLEAN_SYNC_ALARMS:
                cleanSyncAlarms(intent, startId);
                break;
            case ACTION_SKIP_NEXT_ALARM:
                skipNextAlarm(intent, startId);
                break;
            case ACTION_SCHEDULE_ALARM:
                // The alarm is unwrapped from the Parceler wrapper made in
                // createScheduleAlarmIntent; a missing set_updated_at extra reads as false.
                scheduleAlarm((Alarm) org.parceler.Parcels.unwrap(intent.getParcelableExtra(EXTRA_ALARM)), intent.getBooleanExtra(EXTRA_SET_UPDATED_AT, false), startId);
                break;
            case ACTION_DISABLE_ONE_SHOT:
                disableOneShotAlarms(intent, startId);
                break;
            case ACTION_DELETE_ALARM:
                deleteAlarm((Alarm) org.parceler.Parcels.unwrap(intent.getParcelableExtra(EXTRA_ALARM)), startId);
                break;
            default:
                syncState.complete(startId);
                break;
        }
        //  redeliver the intent if the service is killed
        return START_REDELIVER_INTENT;
    }

    /**
     * On success the same Alarm object, now carrying the edit's id and disabled, is synced before
     * the start id completes; on failure the error goes to ErrorReportingCallback and the id
     * completes without a sync.
     */
    private void deleteAlarm(Alarm alarm, int startId) {
        alarmRepo.deleteAlarmAndEdit(alarm.realmGet$id(), () -> {
            // switch to the edit's id, disable it and hand it to the sync manager
            alarm.realmSet$id(alarm.realmGet$editId());
            alarm.realmSet$isEnabled(false);
            syncManager.sync(alarm);
            syncState.complete(startId);
        }, new ErrorReportingCallback(alarmRepoHolder, e -> syncState.complete(startId)));
    }

    /**
     * Whether the cancel succeeds or fails, the start id is handed to enableAlarmFromSchedule,
     * which reschedules all alarms and completes the id at the end of that chain.
     */
    private void skipNextAlarm(Intent intent, int startId) {
        int alarmId = intent.getIntExtra(EXTRA_ALARM_ID, 0);
        alarmRepo.cancelAlarm(alarmId, () -> enableAlarmFromSchedule(startId),
                new ErrorReportingCallback(alarmRepoHolder, e -> enableAlarmFromSchedule(startId)));
    }

    /**
     * After disabling, enableAlarmById reads the alarm back and sends it a schedule intent; only a
     * failed disable ends the chain here.
     */
    private void disableAlarmById(int alarmId, int startId) {
        alarmRepo.disableAlarm(alarmId, () -> enableAlarmById(alarmId, startId),
                new ErrorReportingCallback(alarmRepoHolder, e -> syncState.complete(startId)));
    }

    /**
     * An id of 0 means every alarm: the list from getAlarms is passed through
     * createScheduleAllPeriods, and each alarm gets its own schedule intent.
     */
    private void enableAlarmById(int alarmId, int startId) {
        o alarmObservable;
        // The flag also decides isNewAlarm for the schedule intent: id 7 gives isScheduleAll false
        // and set_updated_at true, while id 0 gives set_updated_at false for every alarm.
        boolean isScheduleAll = alarmId == 0;
        if (isScheduleAll) {
            alarmObservable = alarmRepo.getAlarms()
                    .f()
                    .b()
                    .e(AlarmSyncService::createScheduleAllPeriods);
        } else {
            alarmObservable = alarmRepo.observeAlarm(alarmId)
                    .f()
                    .b();
        }

        // The first callback completes this start id; each schedule intent sent by the second is a
        // separate start with its own id, begun in onStartCommand, so the service keeps running
        // until those finish too.
        eventCompositeDisposable.b(alarmObservable.c(() -> syncState.complete(startId))
                .c((e_2<Alarm>) alarm -> startScheduleAlarm(AlarmSyncService.this, alarm, !isScheduleAll)));
    }

    private void enableAlarm(Intent intent, int startId) {
        // A missing extra gives 0, which, after the repo call succeeds, makes enableAlarmById
        // reschedule all alarms.
        int alarmId = intent.getIntExtra(EXTRA_ALARM_ID, 0);
        // Unlike most handlers here, a failure only completes the start id and is not passed to
        // ErrorReportingCallback.
        alarmRepo.enableAlarm(alarmId,
                () -> enableAlarmById(alarmId, startId),
                e -> syncState.complete(startId));
    }

    private void disableOneShotAlarms(Intent intent, int startId) {
        int alarmId = intent.getIntExtra(EXTRA_ALARM_ID, 0);
        // This action needs a real id; 0, the default for a missing extra, is rejected by
        // throwing.
        if (alarmId == 0) {
            throw new IllegalStateException("Missing extra: " + EXTRA_ALARM_ID);
        }
        eventCompositeDisposable.b(alarmRepo.observeAlarm(alarmId)
                .f()
                .b()
                .a((e_2<Throwable>) e -> syncState.complete(startId))
                .c((e_2<Alarm>) alarm -> {
                    // Only an alarm with repeatDays 0 is disabled and then rescheduled through
                    // disableAlarmById; any other value just completes the id.
                    if (alarm.realmGet$repeatDays() == 0) {
                        disableAlarmById(alarm.realmGet$id(), startId);
                    } else {
                        syncState.complete(startId);
                    }
                }));
    }

    private void disableAlarm(Intent intent, int startId) {
        int alarmId = intent.getIntExtra(EXTRA_ALARM_ID, 0);
        disableAlarmById(alarmId, startId);
    }

    // flattens the alarm list into single alarms
    private static Iterable<Alarm> createScheduleAllPeriods(List<Alarm> alarms) {
        return alarms;
    }

    /**
     * The next trigger time is computed once and passed both raw and through clampAlarmTime;
     * success and failure both continue to enableAlarmNow, so the alarm is synced even when
     * storing the schedule fails.
     */
    private void scheduleAlarm(Alarm alarm, boolean isNewAlarm, int startId) {
        final Alarm safeAlarm = alarm;
        long schedulableTimeMillis = alarmTimeCalculator.nextAlarmTime(safeAlarm);
        alarmRepo.scheduleAlarm(safeAlarm.realmGet$id(), schedulableTimeMillis,
                alarmTimeCalculator.clampAlarmTime(schedulableTimeMillis), isNewAlarm,
                () -> enableAlarmNow(safeAlarm, startId),
                new ErrorReportingCallback(alarmRepoHolder,
                        e -> enableAlarmNow(safeAlarm, startId)));
    }

    private void enableAlarmFromSchedule(int startId) {
        enableAlarmById(0, startId);
    }

    /**
     * Reads the alarm by id instead of using the passed object, so SyncManager receives the stored
     * state rather than the parcelled copy; the first callback completes the start id.
     */
    private void enableAlarmNow(Alarm alarm, int startId) {
        eventCompositeDisposable.b(alarmRepo.observeAlarm(alarm.realmGet$id())
                .f()
                .b()
                .c(() -> syncState.complete(startId))
                .c((e_2<Alarm>) syncManager::sync));
    }

    private void saveAlarm(Intent intent, int startId) {
        int alarmId = intent.getIntExtra(EXTRA_ALARM_ID, 0);
        int editId = intent.getIntExtra(EXTRA_EDIT_ID, 0);
        // The edit's id is rescheduled when one is given: alarmId 3 with editId 9 reschedules 9,
        // editId 0 reschedules 3, and both ids 0 reschedule every alarm.
        alarmRepo.applyEdit(alarmId, () -> enableAlarmById(editId == 0 ? alarmId : editId, startId),
                new ErrorReportingCallback(alarmRepoHolder, e -> syncState.complete(startId)));
    }

    private void cleanSyncAlarms(Intent intent, int startId) {
        // Only the foreground variant posts the notification, and it does so before any repo work,
        // so startForeground follows startForegroundService promptly.
        boolean startForeground = intent.getBooleanExtra(EXTRA_FOREGROUND, false);
        if (startForeground) {
            showForegroundNotification();
        }
        // Whether stale-state cleanup succeeds or fails, all alarms are rescheduled.
        alarmRepo.removeStaleStatesAsync(() -> enableAlarmFromSchedule(startId),
                new ErrorReportingCallback(alarmRepoHolder, e -> enableAlarmFromSchedule(startId)));
    }

    private void showForegroundNotification() {
        Intent intent = intentFactory.createAlarmListIntent(this);
        // Tapping the notification opens the alarm list; FLAG_UPDATE_CURRENT makes an existing
        // matching PendingIntent take this intent's extras.
        PendingIntent pendingIntent = pendingIntentProvider.create(0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        n.c_2 notification = notificationFactory.createBuilder();
        notification.a(pendingIntent);
        notification.c(getString(R.string.notif_setting_alarms));
        notification.b(getString(R.string.notif_setting_alarms_description));
        // The id given to startForeground must be nonzero, and reusing it replaces the
        // notification already shown.
        startForeground(5000, notification.a());
    }

    static void startSaveAlarm(Context context, int alarmId, int editId) {
        context.startService(createSaveAlarmIntent(context, alarmId, editId));
    }

    static void startForegroundSync(Context context) {
        Intent intent = createForegroundSyncIntent(context);
        // From Android O a background start needs startForegroundService, and the foreground extra
        // set by createForegroundSyncIntent is what makes the service call startForeground.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    static void startEnableAlarm(Context context, int alarmId) {
        context.startService(createEnableAlarmIntent(context, alarmId));
    }

    static void startDisableAlarm(Context context, int alarmId) {
        context.startService(createDisableAlarmIntent(context, alarmId));
    }

    static void startSkipNextAlarm(Context context, int alarmId) {
        context.startService(createSkipNextAlarmIntent(context, alarmId));
    }

    static void startCleanSync(Context context) {
        context.startService(createCleanSyncIntent(context));
    }

    /**
     * Private because only enableAlarmById sends schedule intents.
     */
    private static void startScheduleAlarm(Context context, Alarm alarm, boolean isNewAlarm) {
        context.startService(createScheduleAlarmIntent(context, alarm, isNewAlarm));
    }

    static void startDeleteAlarm(Context context, Alarm alarm) {
        context.startService(createDeleteAlarmIntent(context, alarm));
    }

    static void startDisableOneShot(Context context, int alarmId) {
        context.startService(createDisableOneShotIntent(context, alarmId));
    }

    static Intent createCleanSyncIntent(Context context) {
        return new Intent(context, AlarmSyncService.class).setAction(ACTION_CLEAN_SYNC_ALARMS);
    }

    static Intent createForegroundSyncIntent(Context context) {
        // Same action as a plain clean sync; the extra only adds the foreground notification.
        Intent intent = createCleanSyncIntent(context);
        intent.putExtra(EXTRA_FOREGROUND, true);
        return intent;
    }

    static Intent createEnableAlarmIntent(Context context, int alarmId) {
        return new Intent(context, AlarmSyncService.class)
                .setAction(ACTION_ENABLE_ALARM)
                .putExtra(EXTRA_ALARM_ID, alarmId);
    }

    static Intent createDisableAlarmIntent(Context context, int alarmId) {
        return new Intent(context, AlarmSyncService.class)
                .setAction(ACTION_DISABLE_ALARM)
                .putExtra(EXTRA_ALARM_ID, alarmId);
    }

    static Intent createSkipNextAlarmIntent(Context context, int alarmId) {
        return new Intent(context, AlarmSyncService.class)
                .setAction(ACTION_SKIP_NEXT_ALARM)
                .putExtra(EXTRA_ALARM_ID, alarmId);
    }

    /**
     * The alarm travels as a Parceler-wrapped extra, and isNewAlarm travels under set_updated_at,
     * which onStartCommand reads back with false as the default.
     */
    static Intent createScheduleAlarmIntent(Context context, Alarm alarm, boolean isNewAlarm) {
        return new Intent(context, AlarmSyncService.class)
                .setAction(ACTION_SCHEDULE_ALARM)
                .putExtra(EXTRA_SET_UPDATED_AT, isNewAlarm)
                .putExtra(EXTRA_ALARM, org.parceler.Parcels.wrap(alarm));
    }

    static Intent createDisableOneShotIntent(Context context, int alarmId) {
        return new Intent(context, AlarmSyncService.class)
                .setAction(ACTION_DISABLE_ONE_SHOT)
                .putExtra(EXTRA_ALARM_ID, alarmId);
    }

    static Intent createSaveAlarmIntent(Context context, int alarmId, int editId) {
        return new Intent(context, AlarmSyncService.class)
                .setAction(ACTION_SAVE_ALARM)
                .putExtra(EXTRA_ALARM_ID, alarmId)
                .putExtra(EXTRA_EDIT_ID, editId);
    }

    /**
     * Carries the whole alarm, and deleteAlarm reads its editId from this copy after the stored
     * alarm and edit are deleted.
     */
    static Intent createDeleteAlarmIntent(Context context, Alarm alarm) {
        return new Intent(context, AlarmSyncService.class)
                .setAction(ACTION_DELETE_ALARM)
                .putExtra(EXTRA_ALARM, org.parceler.Parcels.wrap(alarm));
    }
}
