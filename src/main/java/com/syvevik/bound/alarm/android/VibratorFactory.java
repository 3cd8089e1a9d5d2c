/*
 * Supplies a Vibrator through the AndroidModule, using the Context the Provider returns when get
 * is called; no state beyond the two injected references is kept.
 */
package com.syvevik.bound.alarm.android;

import android.content.Context;
import android.os.Vibrator;

import d.a.b_2;
import d.a.c_2;
import javax.inject.Provider;

public final class VibratorFactory implements b_2<Vibrator> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public VibratorFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Vibrator get() {
    // c_2.a receives both the module's Vibrator and the null-return message; its return value is
    // the result.
    return c_2.a(module.provideVibrator(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<Vibrator> create(AndroidModule module, Provider<Context> contextProvider) {
    return new VibratorFactory(module, contextProvider);
  }
}
