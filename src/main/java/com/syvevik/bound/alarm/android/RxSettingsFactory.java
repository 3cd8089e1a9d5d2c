/*
 * Supplies k by reading a SharedPreferences from its provider and passing it to
 * AndroidModule.provideRxPreferences, which wraps it in a new k, so each get returns a distinct
 * wrapper.
 */
package com.syvevik.bound.alarm.android;

import android.content.SharedPreferences;
import c.a.a.a.k;

import d.a.b_2;
import d.a.c_2;
import javax.inject.Provider;

public final class RxSettingsFactory implements b_2<k> {
  private final AndroidModule module;
  private final Provider<SharedPreferences> preferencesProvider;

  public RxSettingsFactory(AndroidModule module, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public k get() {
    // Passed through c_2.a with the not-null message before return.
    return c_2.a(module.provideRxPreferences(preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<k> create(AndroidModule module, Provider<SharedPreferences> preferencesProvider) {
    return new RxSettingsFactory(module, preferencesProvider);
  }
}
