/*
 * A single shared BiFunction that returns its alarm and ignores the second argument, so pairing an
 * alarm with any value yields that alarm unchanged.
 */
package com.syvevik.bound.alarm.android.alarm.addedit;

import com.syvevik.bound.alarm.android.model.Alarm;

import io.reactivex.functions.BiFunction;

public final class AlarmMergeFunction implements BiFunction<Alarm, Object, Alarm> {
  public static final AlarmMergeFunction INSTANCE = new AlarmMergeFunction();

  private AlarmMergeFunction() {
  }

  @Override
  public final Alarm apply(Alarm alarm, Object value) {
    return alarm;
  }
}
