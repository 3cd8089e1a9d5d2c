/*
 * Copies an Alarm model and a DeviceState into a SetupRequest for the setup Lambda. It uses an
 * empty name when c_2.a(title) is true and converts the first verification's seconds into
 * milliseconds.
 */
package com.syvevik.bound.alarm.android.api.setup;

import c.f.a.a.a.a.c_2;

import com.syvevik.bound.alarm.android.model.Alarm;
import com.syvevik.bound.alarm.android.model.Verification;

import java.util.concurrent.TimeUnit;

public class SetupRequestFactory {
    public LambdaAlarmSetupApi.SetupRequest createRequest(Alarm alarm, LambdaAlarmSetupApi.DeviceState deviceState) {
        LambdaAlarmSetupApi.SetupRequest setupRequest = new LambdaAlarmSetupApi.SetupRequest();
        setupRequest.setAlarmName(c_2.a(alarm.realmGet$title()) ? "" : alarm.realmGet$title());
        setupRequest.setSetupTime(alarm.realmGet$nextSetupTime());
        setupRequest.setAlarmTime(alarm.realmGet$nextAlarmTime());
        setupRequest.setTotalTimerTime(calculateTotalTimerTime(alarm));
        setupRequest.setPenalty(alarm.realmGet$costInDollars());
        setupRequest.setDeviceState(deviceState);

        return setupRequest;
    }

    private long calculateTotalTimerTime(Alarm alarm) {
        // Only the first verification counts, so the list must not be empty or get(0) throws. For
        // example, timeInSeconds 90 yields 90000 ms.
        Verification verification = alarm.realmGet$verifications().get(0);
        return TimeUnit.SECONDS.toMillis(verification.realmGet$timeInSeconds());
    }
}
