/*
 * Yields a PowerManager each time get runs, by fetching a Context from the Provider and having the
 * AndroidModule derive the PowerManager from it.
 */
package com.syvevik.bound.alarm.android;

import android.content.Context;
import android.os.PowerManager;

import d.a.b_2;
import d.a.c_2;
import javax.inject.Provider;

public final class PowerManagerFactory implements b_2<PowerManager> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public PowerManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PowerManager get() {
    return c_2.a(module.providePowerManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry that wraps the constructor; every call creates a separate factory.
   */
  public static b_2<PowerManager> create(AndroidModule module, Provider<Context> contextProvider) {
    return new PowerManagerFactory(module, contextProvider);
  }
}
