/*
 * Function that receives a RunningAlarm, applies it to the captured alarm through
 * AddEditAlarmViewModel.applyRunningAlarm, and emits that alarm in place of its input.
 */
package com.syvevik.bound.alarm.android.alarm.addedit;

import com.syvevik.bound.alarm.android.model.Alarm;
import com.syvevik.bound.alarm.android.model.RunningAlarm;

import e.a.c.h;

public final class AlarmSaveFunction implements h {
  private final Alarm alarm;

  public AlarmSaveFunction(Alarm alarm) {
    this.alarm = alarm;
  }

  @Override public final Object apply(Object value) {
    Alarm target = this.alarm;
    // Input that is neither a RunningAlarm nor null throws ClassCastException here.
    AddEditAlarmViewModel.applyRunningAlarm(target, (RunningAlarm) value);
    return target;
  }
}
