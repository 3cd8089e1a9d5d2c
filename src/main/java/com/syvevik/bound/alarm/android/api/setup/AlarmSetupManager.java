/*
 * Turns an alarm into a stored setup request and later sends a stored request to the setup
 * service, doing neither until the logged-in stream from AuthManager emits a true flag.
 * scheduleAlarm builds the request from the alarm and the current device state, serializes it with
 * Gson and saves it in AlarmStore under the alarm id. setupAlarmRemote parses an
 * AlarmVerificationRecord message back into a LambdaAlarmSetupApi.SetupRequest after Google
 * sign-in and writes the returned alarm time to the repository. The two schedulers are applied
 * around the request building and the service call.
 */
package com.syvevik.bound.alarm.android.api.setup;

import com.google.gson.Gson;
import com.syvevik.bound.alarm.android.api.AlarmProcessor;
import com.syvevik.bound.alarm.android.api.DeviceStateProvider;
import com.syvevik.bound.alarm.android.auth.AuthManager;
import com.syvevik.bound.alarm.android.auth.GoogleAuth;
import com.syvevik.bound.alarm.android.model.Alarm;
import com.syvevik.bound.alarm.android.model.AlarmRepo;
import com.syvevik.bound.alarm.android.model.AlarmStore;
import com.syvevik.bound.alarm.android.model.AlarmVerificationRecord;
import com.syvevik.bound.alarm.android.util.AlarmPreferences;

import e.a.b_2;
import e.a.c.h;
import e.a.c.j;
import e.a.u;
import e.a.v;

import io.reactivex.CompletableSource;

public class AlarmSetupManager {

    private final DeviceStateProvider deviceApi;
    private final LambdaAlarmSetupApi setupApi;
    private final SetupRequestFactory requestFactory;
    private final Gson gson;
    private final GoogleAuth authRepository;
    private final AuthManager loginState;
    private final AlarmRepo alarmRepository;
    /**
     * Despite its type, it is used only to log the exception raised when setupAlarmRemote writes
     * the server time.
     */
    private final AlarmPreferences errorReporter;
    private final AlarmProcessor alarmProcessor;
    private final AlarmStore alarmStore;
    private final u ioScheduler;
    private final u mainScheduler;

    public AlarmSetupManager(DeviceStateProvider deviceState, LambdaAlarmSetupApi setupApi, SetupRequestFactory requestFactory, Gson gson, GoogleAuth authRepository, AuthManager loginState, AlarmRepo alarmRepository, AlarmStore alarmStore, AlarmProcessor alarmProcessor, AlarmPreferences errorReporter, u ioScheduler, u mainScheduler) {
        this.deviceApi = deviceState;
        this.setupApi = setupApi;
        this.requestFactory = requestFactory;
        this.gson = gson;
        this.authRepository = authRepository;
        this.loginState = loginState;
        this.alarmRepository = alarmRepository;
        this.alarmStore = alarmStore;
        this.alarmProcessor = alarmProcessor;
        this.errorReporter = errorReporter;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
    }

    /**
     * The login gate lambda returns the emitted flag unchanged, so false values carry no request
     * forward. The saved entry is keyed by the alarm's realm id, with the literal 0 as the second
     * argument to saveAlarm.
     */
    public b_2 scheduleAlarm(Alarm alarm) {
        return loginState.observeLoggedIn()
                .d(1L)
                .b((j<Boolean>) (loggedIn) -> loggedIn)
                .d((loggedIn) -> {
                    // createRequest and getDeviceState run inside the lambda, so the device state
                    // is read when that callable is invoked, not when scheduleAlarm is called.
                    return v.b(() -> gson.toJson(requestFactory.createRequest(alarm, deviceApi.getDeviceState()))).b(mainScheduler)
                            .a(ioScheduler)
                            .b((h<String, CompletableSource>) (request) -> alarmStore.saveAlarm(alarm.realmGet$id(), 0, request));
                });
    }

    /**
     * The record's message must be JSON matching SetupRequest, and its alarm id is where the
     * server-returned time is stored.
     */
    public b_2 setupAlarmRemote(AlarmVerificationRecord record) {
        return loginState.observeLoggedIn()
                .d(1L)
                .b((j<Boolean>) (loggedIn) -> loggedIn)
                .d((loggedIn) -> {
                    // Google sign-in is chained in front of the service call, and the setup
                    // request is parsed from the record's message inside the callable. Malformed
                    // JSON makes Gson throw there, so the chain fails before any request is sent.
                    return authRepository.signIn().a(v.b(() -> setupApi.setupAlarm(gson.fromJson(record.getMessage(), LambdaAlarmSetupApi.SetupRequest.class))))
                            .b(mainScheduler)
                            .a((j<LambdaAlarmSetupApi.SetupResponse>) (response) -> {
                                // The lambda returns true for every accepted response. A refused
                                // response throws with the server's reason, so its alarmTime is
                                // never written.
                                if (!response.success) {
                                    throw new IllegalStateException("Alarm setup refused: " + response.reason);
                                }
                                return true;
                            })
                            .a(ioScheduler)
                            .a((h<LambdaAlarmSetupApi.SetupResponse, CompletableSource>) (response) ->
                                    alarmRepository.setServerTime(record.getAlarmId(), response.alarmTime)
                                            .a(1L)
                                            .a((h<Throwable, CompletableSource>) (e1) -> {
                                                // The error from setServerTime is logged, and the
                                                // chain then continues with cancelAlarmById, called
                                                // with the response's alarmTime.
                                                errorReporter.logException(e1);
                                                return alarmProcessor.cancelAlarmById(response.alarmTime);
                                            }));
                });
    }
}
