/*
 * Supplies PowerHelper by reading a PowerManager from its provider on each get and passing it to
 * AlertModule.providePowerHelper; the result passes through c_2.a with the not-null message.
 */
package com.syvevik.bound.alarm.android;

import android.os.PowerManager;

import d.a.b_2;
import d.a.c_2;
import javax.inject.Provider;

public final class PowerHelperFactory implements b_2<PowerHelper> {
  private final AlertModule module;
  private final Provider<PowerManager> powerManagerProvider;

  public PowerHelperFactory(AlertModule module, Provider<PowerManager> powerManagerProvider) {
    this.module = module;
    this.powerManagerProvider = powerManagerProvider;
  }

  @Override
  public PowerHelper get() {
    // The provider is read at call time, not when the factory is made.
    return c_2.a(module.providePowerHelper(powerManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<PowerHelper> create(AlertModule module, Provider<PowerManager> powerManagerProvider) {
    return new PowerHelperFactory(module, powerManagerProvider);
  }
}
