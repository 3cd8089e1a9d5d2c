/*
 * Supplies ContextSettings by reading a Context from its provider on each get and passing it to
 * AppModule.provideContextSettings, which wraps it in a new ContextSettings.
 */
package com.syvevik.bound.alarm.android;

import android.content.Context;

import d.a.b_2;
import d.a.c_2;
import javax.inject.Provider;

public final class ContextSettingsFactory implements b_2<ContextSettings> {
  private final AppModule module;
  private final Provider<Context> contextProvider;

  public ContextSettingsFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ContextSettings get() {
    // Each call therefore returns a distinct object, after it passes through c_2.a with the
    // not-null message.
    return c_2.a(module.provideContextSettings(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<ContextSettings> create(AppModule module, Provider<Context> contextProvider) {
    return new ContextSettingsFactory(module, contextProvider);
  }
}
