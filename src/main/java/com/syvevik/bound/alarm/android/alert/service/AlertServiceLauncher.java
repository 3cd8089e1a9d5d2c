/*
 * Wraps a Context so callers can show, try, start or restart an alarm, or toggle vibration,
 * through AlertService's package-visible static helpers. The two create methods return intents
 * instead of starting the service.
 */
package com.syvevik.bound.alarm.android.alert.service;

import android.content.Context;
import android.content.Intent;

import com.syvevik.bound.alarm.android.model.Alarm;

/**
 * Invokes the Alert Service
 */
public class AlertServiceLauncher {
    private final Context context;

    public AlertServiceLauncher(Context context) {
        this.context = context;
    }

    public void showAlert(Alarm alarm) {
        AlertService.startShowAlert(context, alarm);
    }

    public void tryAlarm(Alarm alarm) {
        AlertService.startTry(context, alarm);
    }

    public void stopVibrate() {
        AlertService.startStopVibrate(context);
    }

    public void startVibrate() {
        AlertService.startVibrate(context);
    }

    /**
     * Sends the pre-verification intent, so it is an early start; createStartIntent builds the
     * regular one.
     */
    public void startAlarm(Alarm alarm) {
        AlertService.startAlarm(context, alarm);
    }

    public void startRestart() {
        AlertService.startService(context);
    }

    public Intent createSetupIntent(Alarm alarm) {
        return AlertService.createSetupIntent(context, alarm);
    }

    public Intent createStartIntent(Alarm alarm) {
        return AlertService.createStartIntent(context, alarm);
    }

}
