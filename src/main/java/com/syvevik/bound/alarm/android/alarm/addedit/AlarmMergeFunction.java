package com.syvevik.bound.alarm.android.alarm.addedit;

import com.syvevik.bound.alarm.android.model.Alarm;

import e.a.c.b_2;

public final class AlarmMergeFunction implements b_2<Alarm, Object, Alarm> {
  public static final AlarmMergeFunction INSTANCE = new AlarmMergeFunction();

  private AlarmMergeFunction() {
  }

  @Override
  public final Alarm apply(Alarm alarm, Object value) {
    return alarm;
  }
}
