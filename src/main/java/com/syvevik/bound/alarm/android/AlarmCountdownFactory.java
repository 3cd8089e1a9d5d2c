/*
 * Supplies AlarmCountdown by taking a u from the scheduler provider on each get and handing it to
 * AlertModule.provideAlarmCountdown; the result goes through c_2.a with a not-null message.
 */
package com.syvevik.bound.alarm.android;

import com.syvevik.bound.alarm.android.alert.AlarmCountdown;

import d.a.b_2;
import d.a.c_2;
import e.a.u;
import javax.inject.Provider;

public final class AlarmCountdownFactory implements b_2<AlarmCountdown> {
  private final AlertModule module;
  private final Provider<u> schedulerProvider;

  public AlarmCountdownFactory(AlertModule module, Provider<u> schedulerProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AlarmCountdown get() {
    // The provider is read at get time, not in the constructor, so creating the factory obtains
    // nothing.
    return c_2.a(module.provideAlarmCountdown(schedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<AlarmCountdown> create(AlertModule module, Provider<u> schedulerProvider) {
    return new AlarmCountdownFactory(module, schedulerProvider);
  }
}
