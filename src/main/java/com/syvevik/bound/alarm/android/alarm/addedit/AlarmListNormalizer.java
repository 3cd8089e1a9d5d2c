/*
 * Stateless function, shared through INSTANCE, that passes an alarm list to
 * AddEditAlarmViewModel.normalizeAlarms and returns the same list object.
 */
package com.syvevik.bound.alarm.android.alarm.addedit;

import com.syvevik.bound.alarm.android.model.Alarm;

import e.a.c.h;

import java.util.List;

public final class AlarmListNormalizer implements h {
  public static final com.syvevik.bound.alarm.android.alarm.addedit.AlarmListNormalizer INSTANCE = new AlarmListNormalizer();

  private AlarmListNormalizer() {
  }

  @Override public final Object apply(Object value) {
    List<Alarm> alarms = (List<Alarm>) value;
    AddEditAlarmViewModel.normalizeAlarms(alarms);
    // The input reference is returned, not a new list, so downstream receives the same object
    // normalizeAlarms saw.
    return value;
  }
}
