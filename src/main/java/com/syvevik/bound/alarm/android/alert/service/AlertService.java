/*
 * Runs an alarm from intents: static helpers build intents whose action string picks a handler in
 * onStartCommand, and the alarm travels as a Parcels-wrapped bundle extra. onCreate injects the
 * dependencies, takes the wake lock, opens the realm and goes foreground, and onDestroy closes the
 * realm and releases the wake lock. The alarmActive flag is shared by all handlers and decides
 * whether a request starts, resumes, merges or is dropped. A started alarm plays sound and shows
 * its notification and activity, then waits for the verification checker, whose result drives
 * stopAlarm. Each request's startId is handed to serviceLifecycle, and its stop requests end in
 * stopSelf with that id.
 */
package com.syvevik.bound.alarm.android.alert.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.syvevik.bound.alarm.android.ActivityTracker;
import com.syvevik.bound.alarm.android.App;
import com.syvevik.bound.alarm.android.BaseService;
import com.syvevik.bound.alarm.android.IntentFactory;
import com.syvevik.bound.alarm.android.ServiceLifecycle;
import com.syvevik.bound.alarm.android.PowerHelper;
import com.syvevik.bound.alarm.android.alert.AlarmCountdown;
import com.syvevik.bound.alarm.android.alert.AlarmNotifier;
import com.syvevik.bound.alarm.android.alert.AlarmRinger;
import com.syvevik.bound.alarm.android.alert.VerificationChecker;
import com.syvevik.bound.alarm.android.analytics.Analytics;
import com.syvevik.bound.alarm.android.util.AlarmPreferences;
import com.syvevik.bound.alarm.android.data.RealmProvider;
import com.syvevik.bound.alarm.android.model.Alarm;
import com.syvevik.bound.alarm.android.model.AlarmController;
import com.syvevik.bound.alarm.android.model.RunningAlarm;
import com.syvevik.bound.alarm.android.model.TutorialPreferences;
import com.syvevik.bound.alarm.android.model.Verification;

import org.parceler.Parcels;

import e.a.b.a_2;
import e.a.b_2;
import e.a.c.e_2;
import e.a.c.j;
import e.a.o;
import e.a.u;

import io.reactivex.functions.Action;

import io.realm.H;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Alarm launch and lifecycle management
 *
 * This service coordinates the display and stopping of an alarm across the application.
 */
public class AlertService extends BaseService {
    /**
     * Equals 60. startAlarmEffects persists the countdown only when the remaining seconds are a
     * multiple of this, so 120 and 60 are saved but 119 is not.
     */
    static final long MINUTE_IN_SECONDS = TimeUnit.MINUTES.toSeconds(1);

    /**
     * Extra key for the bundle made by createAlarmBundle; getAlarmFromIntent reads the same key,
     * so the two must match.
     */
    private static final String ALARM_BUNDLE = "service_bundle";
    /**
     * onStartCommand switches on these action strings; any other action just stops its own start
     * id.
     */
    private static final String ACTION_START_ALARM = "start_alarm";
    private static final String ACTION_STOP_VIBRATE = "stop_vibrate";
    private static final String ACTION_START_VIBRATE = "start_vibrate";
    private static final String ACTION_SETUP_ALARM = "setup_alarm";
    private static final String ACTION_TRY_ALARM = "try_alarm";
    private static final String ACTION_SHOW_ALERT = "show_alert_activity";
    private static final String ACTION_RESTART_ALARM = "restart_interrupted";

    private static final String ALARM_DATA = "alarm";
    /**
     * Set to true only by createPreVerifyIntent; handleStartAlarm reads it with a default of
     * false, so createStartIntent yields a regular start.
     */
    private static final String IS_PRE_VERIFICATION = "is_pre_verification";

    /**
     * These fields are assigned by AlertServiceMembersInjector during onCreate and are null before
     * the component injects them; errorHandler is used here only for logException.
     */
    AlarmPreferences errorHandler;
    AlarmController alarmManager;
    u scheduler;
    TutorialPreferences tutorialPreferences;
    RealmProvider realmProvider;
    ServiceLifecycle serviceLifecycle;
    Analytics analytics;
    AlarmCountdown ticker;
    VerificationChecker verificationHandler;
    AlarmRinger ringer;
    PowerHelper wakeLockManager;
    IntentFactory intentFactory;
    ActivityTracker activityTracker;
    AlarmNotifier notifier;

    /**
     * Collects the streams started by onCreate and the handlers; onDestroy calls its no-argument
     * a().
     */
    private final a_2 subscriptions = new a_2();

    /**
     * True from the moment a start or try is accepted, or runWhenReady resumes a stored alarm,
     * until the try callback or stopAlarm's completion chain resets it.
     */
    private boolean alarmActive = false;
    private H realm;

    /**
     * Registered in startAlarmEffects and unregistered in stopAlarm's final callback.
     */
    BroadcastReceiver shutdownReceiver = new ShutdownReceiver(this);

    /**
     * Used by startAlarm, so it is an early start: it is dropped while an alarm is active, and on
     * stop it skips the next occurrence instead of syncing.
     */
    static Intent createPreVerifyIntent(Context context, Alarm alarm) {
        return new Intent(context, AlertService.class)
                .setAction(ACTION_START_ALARM)
                .putExtra(IS_PRE_VERIFICATION, true)
                .putExtra(ALARM_BUNDLE, createAlarmBundle(alarm));
    }

    /**
     * Returned rather than started here, so the caller decides when it is delivered.
     */
    static Intent createSetupIntent(Context context, Alarm alarm) {
        return new Intent(context, AlertService.class)
                .setAction(ACTION_SETUP_ALARM)
                .putExtra(ALARM_BUNDLE, createAlarmBundle(alarm));
    }

    static Intent createShowAlertIntent(Context context, Alarm alarm) {
        return new Intent(context, AlertService.class)
                .setAction(ACTION_SHOW_ALERT)
                .putExtra(ALARM_BUNDLE, createAlarmBundle(alarm));
    }

    /**
     * Same action as the pre-verify intent but without the flag, which makes it a regular start;
     * it is returned for callers to deliver.
     */
    static Intent createStartIntent(Context context, Alarm alarm) {
        return new Intent(context, AlertService.class)
                .setAction(ACTION_START_ALARM)
                .putExtra(ALARM_BUNDLE, createAlarmBundle(alarm));
    }

    static Intent createTryIntent(Context context, Alarm alarm) {
        return new Intent(context, AlertService.class)
                .setAction(ACTION_TRY_ALARM)
                .putExtra(ALARM_BUNDLE, createAlarmBundle(alarm));
    }

    static void startShowAlert(Context context, Alarm alarm) {
        context.startService(createShowAlertIntent(context, alarm));
    }

    static void startAlarm(Context context, Alarm alarm) {
        context.startService(createPreVerifyIntent(context, alarm));
    }

    static void startTry(Context context, Alarm alarm) {
        context.startService(createTryIntent(context, alarm));
    }

    @Override
    public void onCreate() {
        // Injection has to come first, because every later line uses injected fields.
        super.onCreate();

        DaggerAlertServiceComponent.builder().appComponent(((App) getApplication())
                .getAppComponent()).build()
                .inject(this);

        wakeLockManager.acquire();

        realm = realmProvider.openRealm();

        // Each integer from stopRequests is passed to stopSelf(int), so the service stops only
        // when that id is the latest start.
        subscriptions.a(
                serviceLifecycle
                        .stopRequests()
                        .c((e_2<Integer>) this::stopSelf)
        );

        // 5000 is the notification id; the notification comes from
        // notifier.buildForegroundNotification.
        startForeground(5000, notifier.buildForegroundNotification());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        realm.close();

        subscriptions.a();

        wakeLockManager.release();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every startId is passed to serviceLifecycle before dispatch, and each handler later
        // hands that same id to stopWithId, directly or from a callback.
        serviceLifecycle.onStart(startId);
        // With START_STICKY the system can recreate the service and deliver a null intent, which
        // is handled like an explicit restart.
        if(intent == null) {
            handleRestart(startId);
        } else {
            switch (intent.getAction()) {
                case ACTION_SETUP_ALARM:
                    handleSetupAlarm(intent, startId);
                    break;
                case ACTION_START_ALARM:
                    handleStartAlarm(intent, startId);
                    break;
                case ACTION_TRY_ALARM:
                    handleTryAlarm(intent, startId);
                    break;
                case ACTION_SHOW_ALERT:
                    handleShowAlert(intent);
                    // Show and vibrate requests finish at once, while setup, start, try and
                    // restart stop their ids later from asynchronous callbacks.
                    serviceLifecycle.stopWithId(startId);
                    break;
                case ACTION_START_VIBRATE:
                    ringer.startVibration();
                    serviceLifecycle.stopWithId(startId);
                    break;
                case ACTION_STOP_VIBRATE:
                    ringer.stopVibration();
                    serviceLifecycle.stopWithId(startId);
                    break;
                case ACTION_RESTART_ALARM:
                    handleRestart(startId);
                    break;
                default:
                    serviceLifecycle.stopWithId(startId);
                    break;
            }
        }
        return START_STICKY;
    }

    /**
     * Test run: it plays and shows the alarm with its first verification but skips
     * startAlarmEffects, so there is no shutdown receiver, no countdown persistence and no
     * stopAlarm. After purgeAlarm, the first result from isVerified, observed on the main
     * scheduler, sets the tutorial step to 3, stops effects, clears the flag, syncs and stops the
     * id, whatever value was reported.
     */
    private void handleTryAlarm(Intent intent, int startId) {
        analytics.logEvent("Alarm Tried");

        // A try while an alarm is already active is ignored.
        if (alarmActive) {
            serviceLifecycle.stopWithId(startId);
            return;
        }

        Alarm alarm = getAlarmFromIntent(intent);
        alarmActive = true;
        prepareAlarm(alarm, alarm.realmGet$verifications().first());
        subscriptions.a(
        alarmManager.purgeAlarm(alarm).c()
        .a(verificationHandler.isVerified()
                .a(scheduler))
        .c((e_2<Boolean>) verified -> {
            tutorialPreferences.setTutorialStep(3);
            stopAlarmEffects();
            alarmActive = false;
            alarmManager.syncAlarms();
            serviceLifecycle.stopWithId(startId);
        }));
    }

    /**
     * If an alarm is active there is nothing to resume. Otherwise runWhenReady resumes a stored
     * running alarm, or calls finishWithId when nothing is stored.
     */
    private void handleRestart(int startId) {
        if (alarmActive) {
            serviceLifecycle.stopWithId(startId);
        } else {
            runWhenReady(arg -> finishWithId(startId), startId);
        }
    }

    /**
     * Chains lockAlarm, the pre-alert notification and syncAll, with stopWithId(startId) as the
     * final callback; errors from lockAlarm go to errorHandler.logException.
     */
    private void handleSetupAlarm(Intent intent, int startId) {
        Alarm alarm = getAlarmFromIntent(intent);
        subscriptions.a(alarmManager.lockAlarm(alarm)
                .a((e_2<Throwable>) errorHandler::logException)
                .c()
                .a(b_2.d(() -> this.notifier.showPreAlert(alarm)))
                .a(alarmManager.syncAll())
                .e(() -> serviceLifecycle.stopWithId(startId)));
    }

    private void handleStartAlarm(final Intent intent, final int startId) {
        final boolean isPreVerification = intent.getBooleanExtra(IS_PRE_VERIFICATION, false);

        // An early start while an alarm rings is dropped, but a regular start continues so its
        // alarm can be merged below.
        if(alarmActive && isPreVerification) {
            serviceLifecycle.stopWithId(startId);
            return;
        }

        final Alarm alarm = getAlarmFromIntent(intent);
        // Called before the active check, so the one-shot is disabled even when this start is
        // merged into a running alarm.
        alarmManager.disableOneShot(alarm.realmGet$id());
        // A regular start during a running alarm waits in runUntilStopped until the stored alarm
        // is gone or differs, and then only stops its own id.
        if(alarmActive) {
            runUntilStopped(alarm, () -> {
                serviceLifecycle.stopWithId(startId);
            });
            return;
        }
        this.notifier.dismiss(alarm);

        // Set before the asynchronous work so that requests arriving in the meantime already see
        // an active alarm.
        alarmActive = true;

        // If a running alarm is still stored, runWhenReady resumes it and this action is not
        // called. Otherwise setRunningState stores this alarm, and success logs analytics and
        // starts the effects.
        runWhenReady(
            arg -> subscriptions.b(alarmManager
                    .setRunningState(alarm.realmGet$id(), isPreVerification)
                    .a(() -> {
                        Map<String, String> map = new HashMap<>();
                        map.put("Alarm Hour", String.valueOf(alarm.realmGet$hourOfDay()));
                        map.put("Alarm Minute", String.valueOf(alarm.realmGet$minute()));
                        map.put("Early Start", String.valueOf(isPreVerification));
                        // Reports the first verification's timeInSeconds as the alarm timer.
                        map.put("Alarm Timer", String.valueOf(alarm.realmGet$verifications().first().realmGet$timeInSeconds()));
                        map.put("Penalty", String.valueOf(alarm.realmGet$costInDollars()));
                        analytics.logEventWithProperties("Alarm Started", map);
                        analytics.trackAlarmSet();

                        startAlarmEffects(alarm, alarm.realmGet$verifications().first(), startId, isPreVerification);
                    }, e -> {
                        // If storing the running state fails, the error is logged and the effects
                        // start only after runUntilStopped clears the conflicting alarm.
                        errorHandler.logException(e);
                        runUntilStopped(alarm, () -> {
                            startAlarmEffects(alarm, alarm.realmGet$verifications().first(), startId, isPreVerification);
                        });
                    }))
        , startId);
    }

    private void launchActivity(Alarm alarm) {
        // The activity is opened only when the app is in the foreground or on API 28 and below;
        // otherwise the alarm relies on the notification that prepareAlarm shows next.
        if (activityTracker.isForeground() || android.os.Build.VERSION.SDK_INT <= 28) {
            Intent intent = intentFactory.createAlertIntent(this, alarm);
            // This flag tells the activity being left that the switch was not a user action, so
            // its onUserLeaveHint is not called.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivity(intent);
        }
    }

    /**
     * Shared by the try path and stopAlarm; it cancels both the notification and the ringer.
     */
    private void stopAlarmEffects() {
        notifier.cancelAlert();
        ringer.stop();
    }


    private void handleShowAlert(Intent intent) {
        // Without an active alarm, a late show request would open an activity that no alarm backs,
        // so it does nothing.
        if(!alarmActive) {
            return;
        }

        launchActivity(getAlarmFromIntent(intent));
    }

    /**
     * The predicate passes when nothing is stored or the stored alarm has another id; for example,
     * alarm 7 arriving while alarm 3 is stored passes because 3 differs from 7. It then calls
     * cancelRunningAlarm on the given alarm, logs any error and runs syncAll before the consumer
     * action.
     */
    private void runUntilStopped(Alarm alarm, Action consumer) {
        subscriptions.b(alarmManager.observeAlarmWindows()
                .d(1L)
                .b((j<RunningAlarm>) runningAlarm -> runningAlarm == RunningAlarm.EMPTY || runningAlarm.getAlarm().realmGet$id() != alarm.realmGet$id())
                .c((e.a.c.h<RunningAlarm, o<RunningAlarm>>) runningAlarm -> alarmManager.cancelRunningAlarm(alarm)
                        .a((e_2<Throwable>) errorHandler::logException)
                        .a(alarmManager.syncAll())
                        .c()
                        .a(o.b(runningAlarm)))
                .a(consumer)
                .m()
        );
    }

    // Resumes the running alarm if there is one, otherwise hands over to the action.
    void runWhenReady(e_2<RunningAlarm> action, int startId) {
        // Both branches read observeAlarmWindows on their own and use opposite EMPTY checks, so
        // only one of them acts. The resume branch takes the stored alarm's first verification and
        // its stored pre-verification flag, not the caller's.
        subscriptions.a(alarmManager.observeAlarmWindows()
                .d(1L)
                .b((j<RunningAlarm>) runningAlarm -> runningAlarm != RunningAlarm.EMPTY)
                .c((e_2<RunningAlarm>) runningAlarm -> {
                    alarmActive = true;
                    startAlarmEffects(runningAlarm.getAlarm(), (Verification) runningAlarm.realmGet$verifications().first(), startId, runningAlarm.isPreVerification());
                }),
                alarmManager.observeAlarmWindows()
                        .d(1L)
                        .b((j<RunningAlarm>) runningAlarm -> runningAlarm == RunningAlarm.EMPTY)
                        .c(action));
    }

    private void startAlarmEffects(Alarm alarm, Verification verification, int startId, boolean isPreVerification) {
        // Sets the verification to check and starts sound, notification and activity before the
        // result streams are attached.
        prepareAlarm(alarm, verification);

        IntentFilter shutDownFilter = new IntentFilter(Intent.ACTION_SHUTDOWN);
        // Besides the standard shutdown broadcast, two quick-boot power-off actions are also
        // routed to the receiver.
        shutDownFilter.addAction("android.intent.action.QUICKBOOT_POWEROFF");
        shutDownFilter.addAction("com.htc.intent.action.QUICKBOOT_POWEROFF");
        registerReceiver(shutdownReceiver, shutDownFilter);

        // Saves the remaining time on whole minutes only; for example, 300 is saved and 299 is
        // skipped.
        subscriptions.a(ticker.getRemainingSeconds()
                .b((j<Integer>) seconds -> seconds % MINUTE_IN_SECONDS == 0)
                .c((e_2<Integer>) alarmManager::setRunningVerificationTime),
        verificationHandler.isVerified()
                .a(scheduler)
                .c((e_2<Boolean>) verified -> stopAlarm(alarm, startId, isPreVerification, verified)));
    }

    private void prepareAlarm(Alarm alarm, Verification verification) {
        // Runs on both the try path and the real start path, so any change here affects both.
        verificationHandler.setVerification(verification);
        launchActivity(alarm);
        notifier.showAlarm(alarm);
        ringer.play(alarm.realmGet$ringtoneUri(), alarm.realmGet$vibrateEnabled());
    }

    private void stopAlarm(final Alarm alarm, final int startId, final boolean isPreVerification, final boolean success) {
        // Taken before the asynchronous submission, so submitScanResult receives the moment the
        // alarm stopped.
        long currentTime = System.currentTimeMillis();

        analytics.logEventWithProperties("Alarm Stopped", Collections.singletonMap("Success", String.valueOf(success)));

        stopAlarmEffects();
        // An early start that ends skips the alarm's next occurrence, while a regular one only
        // syncs the schedule.
        if(isPreVerification) {
            alarmManager.skipNextAlarm(alarm.realmGet$id());
        } else {
            alarmManager.syncAlarms();
        }
        // Success submits the scan result and failure calls failAlarm; both branches then clear
        // alarmActive, run syncAll, unregister the shutdown receiver and stop the id.
        if (success) {
            subscriptions.b(alarmManager
                    .submitScanResult(alarm, currentTime)
                    .c()
                    .a(b_2.d(() -> alarmActive = false))
                    .a(alarmManager.syncAll())
                    .e(() -> {
                        unregisterReceiver(shutdownReceiver);
                        serviceLifecycle.stopWithId(startId);
                    }));
        } else {
            subscriptions.b(alarmManager
                    .failAlarm(alarm)
                    .c()
                    .a(b_2.d(() -> alarmActive = false))
                    .a(alarmManager.syncAll())
                    .e(() -> {
                        unregisterReceiver(shutdownReceiver);
                        serviceLifecycle.stopWithId(startId);
                    }));

        }
    }

    /**
     * Used when a restart finds no stored running alarm; it resyncs the schedule before stopping.
     */
    private void finishWithId(final int startId) {
        alarmManager.syncAlarms();
        serviceLifecycle.stopWithId(startId);
    }

    private static Bundle createAlarmBundle(Alarm alarm) {
        Bundle data = new Bundle();
        // Stored under ALARM_DATA inside the ALARM_BUNDLE extra, the same two keys that
        // getAlarmFromIntent reads.
        data.putParcelable(ALARM_DATA, Parcels.wrap(alarm));
        return data;
    }

    /**
     * Only intents built with createAlarmBundle carry the bundle; the vibrate and restart intents
     * have none and must not reach here.
     */
    private Alarm getAlarmFromIntent(Intent intent) {
        return Parcels.unwrap(intent
                .getBundleExtra(ALARM_BUNDLE)
                .getParcelable(ALARM_DATA));
    }

    static Intent createStartVibrateIntent(Context context) {
        return new Intent(context, AlertService.class)
                .setAction(ACTION_START_VIBRATE);
    }

    static Intent createStopVibrateIntent(Context context) {
        return new Intent(context, AlertService.class)
                .setAction(ACTION_STOP_VIBRATE);
    }

    public static void startService(Context context) {
        Intent intent = createRestartIntent(context);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and above the service starts as a foreground service, and the
            // startForeground call in onCreate meets that requirement.
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    static Intent createRestartIntent(Context context) {
        return new Intent(context, AlertService.class)
                .setAction(ACTION_RESTART_ALARM);
    }

    static void startStopVibrate(Context context) {
        context.startService(createStopVibrateIntent(context));
    }

    static void startVibrate(Context context) {
        context.startService(createStartVibrateIntent(context));
    }
}
