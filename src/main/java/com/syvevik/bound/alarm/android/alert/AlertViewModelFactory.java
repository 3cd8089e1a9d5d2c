/*
 * Builds a new AlertViewModel on every call by passing its five arguments straight to the
 * constructor, with no checks or sharing.
 */
package com.syvevik.bound.alarm.android.alert;

import com.syvevik.bound.alarm.android.model.AlarmController;

import e.a.u;

public class AlertViewModelFactory {

  public AlertViewModel createViewModel(AlarmCountdown countdown, VerificationChecker verifier,
      AlarmRinger ringer, AlarmController alarm, u rxScheduler) {
    return new AlertViewModel(countdown, verifier, ringer, alarm, rxScheduler);
  }
}
