/*
 * Each get calls AppModule.provideActivityTracker, so every call yields a new tracker registered
 * with the app, passed through c_2.a with a not-null message.
 */
package com.syvevik.bound.alarm.android;

import d.a.b_2;
import d.a.c_2;

public final class ActivityTrackerFactory implements b_2<ActivityTracker> {
  private final AppModule module;

  public ActivityTrackerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ActivityTracker get() {
    return c_2.a(module.provideActivityTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<ActivityTracker> create(AppModule module) {
    return new ActivityTrackerFactory(module);
  }
}
