/*
 * Supplies an AlarmRepo by calling ModelModule.provideAlarmRepository on every get, passes the
 * result to c_2.a with a message against null, and returns it; create only wraps the constructor.
 */
package com.syvevik.bound.alarm.android.model;

import d.a.b_2;
import d.a.c_2;

public final class AlarmRepositoryFactory implements b_2<AlarmRepo> {
  private final ModelModule module;

  public AlarmRepositoryFactory(ModelModule module) {
    this.module = module;
  }

  @Override
  public AlarmRepo get() {
    AlarmRepo provided = module.provideAlarmRepository();
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static b_2<AlarmRepo> create(ModelModule module) {
    return new AlarmRepositoryFactory(module);
  }
}
