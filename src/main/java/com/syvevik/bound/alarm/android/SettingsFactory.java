/*
 * Turns the current Context into a Settings through ServiceModule.provideSettings on each get,
 * without keeping the result.
 */
package com.syvevik.bound.alarm.android;

import android.content.Context;
import com.syvevik.bound.alarm.android.util.Settings;

import d.a.b_2;
import d.a.c_2;
import javax.inject.Provider;

public final class SettingsFactory implements b_2<Settings> {
  private final ServiceModule module;
  private final Provider<Context> contextProvider;

  public SettingsFactory(ServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Settings get() {
    // The context comes from its provider on each call, and the module's value passes through
    // c_2.a with a null-return message before it is returned.
    return c_2.a(module.provideSettings(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<Settings> create(ServiceModule module, Provider<Context> contextProvider) {
    return new SettingsFactory(module, contextProvider);
  }
}
