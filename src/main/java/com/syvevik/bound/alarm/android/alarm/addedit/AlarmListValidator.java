/*
 * Stateless function, shared through INSTANCE, that runs AddEditAlarmViewModel.validateAlarms on
 * an alarm list and then passes the list on.
 */
package com.syvevik.bound.alarm.android.alarm.addedit;

import com.syvevik.bound.alarm.android.model.Alarm;

import e.a.c.h;

import java.util.List;

public final class AlarmListValidator implements h {
  public static final com.syvevik.bound.alarm.android.alarm.addedit.AlarmListValidator INSTANCE = new AlarmListValidator();

  private AlarmListValidator() {
  }

  @Override public final Object apply(Object value) {
    List<Alarm> alarms = (List<Alarm>) value;
    // Any return value is ignored, so only an exception thrown here stops the list from passing
    // through.
    AddEditAlarmViewModel.validateAlarms(alarms);
    return value;
  }
}
