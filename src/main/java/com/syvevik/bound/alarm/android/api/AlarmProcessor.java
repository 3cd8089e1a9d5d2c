/*
 * Turns alarm status changes into work that first checks the login state and then either writes a
 * status code to alarmStore or calls LambdaAlarmApi. The remote calls look up the alarm's server
 * time in alarmRepo, call googleAuth.signIn(), and then send a ProcessRequest that carries that
 * time. Every public chain begins with authManager.observeLoggedIn(), then d(1L), then a lambda
 * that returns the login flag as its own test. ioScheduler and mainScheduler come from the caller
 * and are passed to a(...) and b(...) along each chain.
 */
package com.syvevik.bound.alarm.android.api;

import com.google.gson.Gson;
import com.syvevik.bound.alarm.android.auth.AuthManager;
import com.syvevik.bound.alarm.android.auth.GoogleAuth;
import com.syvevik.bound.alarm.android.model.Alarm;
import com.syvevik.bound.alarm.android.model.AlarmRepo;
import com.syvevik.bound.alarm.android.model.AlarmStore;
import com.syvevik.bound.alarm.android.model.AlarmVerificationRecord;

import e.a.b_2;
import e.a.c.h;
import e.a.c.j;
import e.a.u;
import e.a.v;

public class AlarmProcessor {

    private final LambdaAlarmApi alarmApi;
    private final Gson gson;
    private final GoogleAuth googleAuth;
    private final AuthManager authManager;
    private final AlarmRepo alarmRepo;
    private final AlarmStore alarmStore;
    private final u ioScheduler;
    private final u mainScheduler;

    public AlarmProcessor(LambdaAlarmApi alarmApi, Gson gson, GoogleAuth googleAuth, AuthManager authManager, AlarmRepo alarmRepo, AlarmStore alarmStore, u ioScheduler, u mainScheduler) {
        this.alarmApi = alarmApi;
        this.gson = gson;
        this.googleAuth = googleAuth;
        this.authManager = authManager;
        this.alarmRepo = alarmRepo;
        this.alarmStore = alarmStore;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    /**
     * Unlike cancelAlarmRemote, this does no alarmRepo lookup. alarmId goes straight into
     * processAlarmById as its long argument, paired with alarmApi::cancelAlarm.
     */
    public b_2 cancelAlarmById(long alarmId) {
        return authManager.observeLoggedIn()
                .d(1L)
                .b((j<Boolean>) i -> i)
                .d(i -> processAlarmById(alarmId, alarmApi::cancelAlarm));
    }

    /**
     * Reads the alarm's serverTime from alarmRepo and signs in. It then builds the request inside
     * b_2.d and calls alarmApi.succeedAlarm there. SyncManager routes records with apiCall 3 here.
     */
    public b_2 succeedAlarm(AlarmVerificationRecord alarmVerification) {
        return authManager.observeLoggedIn()
                .d(1L)
                .b((j<Boolean>) i -> i)
                .a(ioScheduler)
                .d(i -> alarmRepo.observeAlarm(alarmVerification.getAlarmId())
                        .d(1L)
                        .f(alarm -> alarm.realmGet$serverTime())
                        .d(timestamp -> googleAuth.signIn()
                                .a(b_2.d(() -> {
                                    LambdaAlarmApi.ProcessRequest request;
                                    // A stored message is parsed as a whole ProcessRequest, so
                                    // fields such as scanTime are kept. Only serverTime is
                                    // replaced with the repository value. Without a message, the
                                    // request carries the timestamp alone.
                                    if (alarmVerification.getMessage() != null) {
                                        request = gson.fromJson(alarmVerification.getMessage(), LambdaAlarmApi.ProcessRequest.class);
                                        request.serverTime = timestamp;
                                    } else {
                                        request = new LambdaAlarmApi.ProcessRequest(timestamp);
                                    }
                                    alarmApi.succeedAlarm(request);
                                }))
                                .b(mainScheduler)));
    }

    /**
     * Status 1 is the apiCall value that SyncManager.runAlarmSync sends to cancelAlarmRemote.
     */
    public b_2 markCancelled(int alarmId) {
        return setAlarmStatus(alarmId, 1);
    }

    /**
     * Status 2 is the apiCall value that SyncManager.runAlarmSync sends to failAlarmRemote.
     */
    public b_2 markFailed(int alarmId) {
        return setAlarmStatus(alarmId, 2);
    }

    public b_2 cancelAlarmRemote(AlarmVerificationRecord alarmVerification) {
        return processAlarm(alarmVerification, alarmApi::cancelAlarm);
    }

    public b_2 failAlarmRemote(AlarmVerificationRecord alarmVerification) {
        return processAlarm(alarmVerification, alarmApi::failAlarm);
    }

    public b_2 submitScanResult(Alarm alarm, long scanTime) {
        // Only scanTime is set here. The request is serialized to JSON and saved with code 3, the
        // value runAlarmSync later routes to succeedAlarm.
        LambdaAlarmApi.ProcessRequest request = new LambdaAlarmApi.ProcessRequest();
        request.scanTime = scanTime;
        return authManager.observeLoggedIn()
                .d(1L)
                .b((j<Boolean>) i -> i)
                .d(i -> v.b(() -> gson.toJson(request))
                        .b(mainScheduler)
                        .a(ioScheduler)
                        .b((h<String, io.reactivex.CompletableSource>) body -> alarmStore.saveAlarm(alarm.realmGet$id(), 3, body)));
    }

    b_2 setAlarmStatus(int alarmId, int status) {
        return authManager.observeLoggedIn()
                .d(1L)
                .b((j<Boolean>) i -> i)
                .a(ioScheduler)
                .d(i -> alarmStore.saveAlarm(alarmId, status));
    }

    /**
     * callback is the LambdaAlarmApi call to make, for example cancelAlarm or failAlarm. It
     * receives a request whose time comes from the stored alarm's serverTime.
     */
    b_2 processAlarm(AlarmVerificationRecord alarmVerification, h<LambdaAlarmApi.ProcessRequest, LambdaAlarmApi.ProcessResponse> callback) {
        return authManager.observeLoggedIn()
                .d(1L)
                .b((j<Boolean>) i -> i)
                .a(ioScheduler)
                .d(i -> alarmRepo.observeAlarm(alarmVerification.getAlarmId())
                        .d(1L)
                        .f(alarm -> alarm.realmGet$serverTime())
                        .d(timestamp -> processAlarmById(timestamp, callback)));
    }

    /**
     * callback.apply runs inside b_2.a after googleAuth.signIn(). Its ProcessResponse is not used
     * by this method.
     */
    b_2 processAlarmById(long timestamp, h<LambdaAlarmApi.ProcessRequest, LambdaAlarmApi.ProcessResponse> callback) {
        return googleAuth.signIn()
                .a(b_2.a(() -> callback.apply(new LambdaAlarmApi.ProcessRequest(timestamp))))
                .b(mainScheduler);
    }
}
