/*
 * Supplies an AlarmManager from the AndroidModule, built from whatever Context the Provider
 * returns at call time; nothing is cached, so each get repeats both lookups.
 */
package com.syvevik.bound.alarm.android;

import android.app.AlarmManager;
import android.content.Context;

import d.a.b_2;
import d.a.c_2;
import javax.inject.Provider;

public final class AlarmManagerFactory implements b_2<AlarmManager> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AlarmManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmManager get() {
    // The module's result is passed to c_2.a with the null-return message, and get returns what
    // that call gives back.
    return c_2.a(module.provideAlarmManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<AlarmManager> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AlarmManagerFactory(module, contextProvider);
  }
}
