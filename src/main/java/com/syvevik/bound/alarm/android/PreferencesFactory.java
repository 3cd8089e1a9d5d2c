/*
 * Supplies the private "bound" SharedPreferences: each get reads a Context and calls
 * AndroidModule.providePreferences, and Android returns the same object for the same file name
 * within a process.
 */
package com.syvevik.bound.alarm.android;

import android.content.Context;
import android.content.SharedPreferences;

import d.a.b_2;
import d.a.c_2;
import javax.inject.Provider;

public final class PreferencesFactory implements b_2<SharedPreferences> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public PreferencesFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Not the default preferences file that AndroidModule.provideSharedPreferences returns.
    return c_2.a(module.providePreferences(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<SharedPreferences> create(AndroidModule module, Provider<Context> contextProvider) {
    return new PreferencesFactory(module, contextProvider);
  }
}
