/*
 * A three-argument function that returns its first argument as an Alarm and ignores the other two,
 * used through the single INSTANCE.
 */
package com.syvevik.bound.alarm.android.alarm.addedit;

import com.syvevik.bound.alarm.android.model.Alarm;

import io.reactivex.functions.Function3;

public final class AlarmCombiner implements Function3 {
  public static final com.syvevik.bound.alarm.android.alarm.addedit.AlarmCombiner INSTANCE = new AlarmCombiner();

  private AlarmCombiner() {
  }

  @Override public final Object apply(Object first, Object second, Object third) {
    // A first value that is not an Alarm throws ClassCastException.
    Alarm alarm = (Alarm) first;
    return alarm;
  }
}
