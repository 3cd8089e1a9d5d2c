/*
 * Returns ServiceModule.provideRingtonePicker on every get, first passing the value through c_2.a
 * with a null-return message. The factory takes no providers, since the module method has no
 * arguments, and it keeps no instance.
 */
package com.syvevik.bound.alarm.android;

import com.syvevik.bound.alarm.android.util.RingtonePicker;

import d.a.b_2;
import d.a.c_2;

public final class RingtonePickerFactory implements b_2<RingtonePicker> {
  private final ServiceModule module;

  public RingtonePickerFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public RingtonePicker get() {
    return c_2.a(module.provideRingtonePicker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<RingtonePicker> create(ServiceModule module) {
    return new RingtonePickerFactory(module);
  }
}
