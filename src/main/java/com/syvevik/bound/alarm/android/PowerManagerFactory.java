package com.syvevik.bound.alarm.android;

import android.content.Context;
import android.os.PowerManager;

import d.a.b_2;
import d.a.c_2;
import f.a.a_2;

public final class PowerManagerFactory implements b_2<PowerManager> {
  private final AndroidModule module;
  private final a_2<Context> contextProvider;

  public PowerManagerFactory(AndroidModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PowerManager get() {
    return c_2.a(module.providePowerManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<PowerManager> create(AndroidModule module, a_2<Context> contextProvider) {
    return new PowerManagerFactory(module, contextProvider);
  }
}
