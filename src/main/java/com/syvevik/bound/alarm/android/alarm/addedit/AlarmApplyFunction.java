/*
 * Maps any RunningAlarm to one fixed Alarm given at construction; apply ignores its argument, so
 * every input, including null, yields that same Alarm.
 */
package com.syvevik.bound.alarm.android.alarm.addedit;

import com.syvevik.bound.alarm.android.model.Alarm;
import com.syvevik.bound.alarm.android.model.RunningAlarm;

import e.a.c.h;

public final class AlarmApplyFunction implements h<RunningAlarm, Alarm> {
  private final Alarm alarm;

  public AlarmApplyFunction(Alarm alarm) {
    this.alarm = alarm;
  }

  @Override
  public final Alarm apply(RunningAlarm ignored) {
    return alarm;
  }
}
