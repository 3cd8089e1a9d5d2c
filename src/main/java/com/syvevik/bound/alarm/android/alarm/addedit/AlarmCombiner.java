package com.syvevik.bound.alarm.android.alarm.addedit;

import com.syvevik.bound.alarm.android.model.Alarm;

import e.a.c.f_2;

public final class AlarmCombiner implements f_2 {
  public static final com.syvevik.bound.alarm.android.alarm.addedit.AlarmCombiner INSTANCE = new AlarmCombiner();

  private AlarmCombiner() {
  }

  @Override public final Object a(Object first, Object second, Object third) {
    Alarm alarm = (Alarm) first;
    return alarm;
  }
}
