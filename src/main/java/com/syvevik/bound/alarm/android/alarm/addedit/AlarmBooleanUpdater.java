/*
 * Function that takes a Boolean, applies it to the captured alarm through
 * AddEditAlarmViewModel.updateFlag, and returns that same alarm.
 */
package com.syvevik.bound.alarm.android.alarm.addedit;

import com.syvevik.bound.alarm.android.model.Alarm;

import e.a.c.h;

public final class AlarmBooleanUpdater implements h {
  private final Alarm alarm;

  public AlarmBooleanUpdater(Alarm alarm) {
    this.alarm = alarm;
  }

  @Override public final Object apply(Object value) {
    Alarm target = this.alarm;
    // Input that is neither a Boolean nor null throws ClassCastException here.
    AddEditAlarmViewModel.updateFlag(target, (Boolean) value);
    return target;
  }
}
