/*
 * Supplies an AlarmStore by calling ModelModule.provideAlarmStore on every get, passes the result
 * to c_2.a with a message against null, and returns it; create only wraps the constructor.
 */
package com.syvevik.bound.alarm.android.model;

import d.a.b_2;
import d.a.c_2;

public final class AlarmStoreFactory implements b_2<AlarmStore> {
  private final ModelModule module;

  public AlarmStoreFactory(ModelModule module) {
    this.module = module;
  }

  @Override
  public AlarmStore get() {
    AlarmStore provided = module.provideAlarmStore();
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static b_2<AlarmStore> create(ModelModule module) {
    return new AlarmStoreFactory(module);
  }
}
