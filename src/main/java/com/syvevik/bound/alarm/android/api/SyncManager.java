/*
 * Sends queued alarm records from alarmStore to the backend, one record at a time, and refreshes
 * the backend login from the signed-in Google account. running is set by compareAndSet(false,
 * true), and the result is the value the following predicate tests. It is cleared in c(...) once
 * runAlarmSync finishes. syncAll wraps syncApiRequests: it logs errors through alarmPreferences
 * and, on error, asks syncScheduler to enqueue another API request sync.
 */
package com.syvevik.bound.alarm.android.api;

import com.syvevik.bound.alarm.android.api.jobs.SyncScheduler;
import com.syvevik.bound.alarm.android.api.setup.AlarmSetupManager;
import com.syvevik.bound.alarm.android.auth.AuthManager;
import com.syvevik.bound.alarm.android.auth.GoogleAuth;
import com.syvevik.bound.alarm.android.auth.GoogleUserAccount;
import com.syvevik.bound.alarm.android.login.LoginResult;
import com.syvevik.bound.alarm.android.model.AlarmStore;
import com.syvevik.bound.alarm.android.model.AlarmVerificationRecord;
import com.syvevik.bound.alarm.android.util.AlarmPreferences;

import e.a.b_2;
import e.a.c.e_2;
import e.a.c.h;
import e.a.c.j;
import e.a.o;
import e.a.u;
import e.a.v;

import io.reactivex.CompletableSource;

import java.util.concurrent.atomic.AtomicBoolean;

public class SyncManager {

    private final GoogleAuth googleAuth;
    private final AuthManager authManager;
    private final AlarmSetupManager setupManager;
    private final AlarmProcessor alarmProcessor;
    private final AlarmStore alarmStore;
    private final SyncScheduler syncScheduler;
    private final AlarmPreferences alarmPreferences;
    private final u scheduler;
    private final AtomicBoolean running;

    public SyncManager(GoogleAuth googleAuth, AuthManager authManager, AlarmSetupManager setupManager, AlarmProcessor alarmProcessor, AlarmStore alarmStore, SyncScheduler syncScheduler, AlarmPreferences alarmPreferences, u scheduler) {
        this.googleAuth = googleAuth;
        this.authManager = authManager;
        this.setupManager = setupManager;
        this.alarmProcessor = alarmProcessor;
        this.alarmStore = alarmStore;
        this.syncScheduler = syncScheduler;
        this.alarmPreferences = alarmPreferences;
        this.scheduler = scheduler;
        this.running = new AtomicBoolean(false);
    }

    /**
     * Wraps the signed-in Google account in a GoogleUserAccount and passes it to
     * authManager.loginSilently. The LOG_IN_FAILED result is tested and paired with
     * ErrorHandler.INSTANCE before g() ends the chain.
     */
    public b_2 syncAccountDetails() {
        return googleAuth.getSignedInAccount()
                .b(GoogleUserAccount::new)
                .a((h<GoogleUserAccount, CompletableSource>) account ->
                        authManager.loginSilently(account)
                                .b((j<LoginResult>) result -> result == LoginResult.LOG_IN_FAILED)
                                .f(ErrorHandler.INSTANCE)
                                .g()
                );
    }

    public b_2 syncApiRequests() {
        // compareAndSet returns true only for the caller that flips running from false to true.
        // That boolean is what the next lambda returns as its test.
        return v.b(() -> running.compareAndSet(false, true))
                .a((j<Boolean>) i -> i)
                .a((h<Boolean, CompletableSource>) i ->
                        runAlarmSync()
                                .c(() -> running.set(false)));
    }

    /**
     * Takes the first stored record and sends it to a handler chosen by getApiCall: 0 goes to
     * setupAlarmRemote, 1 to cancelAlarmRemote, 3 to succeedAlarm, and 2 to failAlarmRemote. The
     * record is then deleted, with delete errors logged, and runAlarmSync() is built again for the
     * next record. A record with any other apiCall value matches no branch but is still deleted.
     * The recursive call sits inside the lambda, so it is only made once getFirstAlarm yields a
     * record.
     */
    b_2 runAlarmSync() {
        return alarmStore.getFirstAlarm()
                .b(o::b)
                .a((h<o<AlarmVerificationRecord>, CompletableSource>) alarms -> b_2.a(
                        alarms.b((j<AlarmVerificationRecord>) i -> i.getApiCall() == 0)
                                .d((h<AlarmVerificationRecord, b_2>) setupManager::setupAlarmRemote),
                        alarms.b((j<AlarmVerificationRecord>) i -> i.getApiCall() == 1)
                                .d((h<AlarmVerificationRecord, b_2>) alarmProcessor::cancelAlarmRemote),
                        alarms.b((j<AlarmVerificationRecord>) i -> i.getApiCall() == 3)
                                .d(alarmProcessor::succeedAlarm),
                        alarms.b((j<AlarmVerificationRecord>) i -> i.getApiCall() == 2)
                                .d((h<AlarmVerificationRecord, b_2>) alarmProcessor::failAlarmRemote)
                ).a(alarms.a(scheduler).d(alarm -> alarmStore.deleteAlarm(alarm.realmGet$id())
                        .a((e_2<Throwable>) alarmPreferences::logException)))
                        .a(runAlarmSync())
                );
    }

    /**
     * Errors are passed to logException first and then to enqueueApiRequestSync, so a failed sync
     * leaves a follow-up job queued.
     */
    public b_2 syncAll() {
        return syncApiRequests()
                .a((e_2<Throwable>) alarmPreferences::logException)
                .a((e_2<Throwable>) error -> syncScheduler.enqueueApiRequestSync())
                .c();
    }

    /**
     * Throws only for LOG_IN_FAILED. Every other LoginResult, null included, returns normally.
     */
    static void throwErrorFromLoginResult(LoginResult loginResult) throws Exception {
        if (loginResult == LoginResult.LOG_IN_FAILED) {
            throw new IllegalStateException("The backend refused the login");
        }
    }
}
