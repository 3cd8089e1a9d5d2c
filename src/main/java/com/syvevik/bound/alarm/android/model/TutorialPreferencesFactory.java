/*
 * Builds a TutorialPreferences on each get by taking a SharedPreferences and a k from their
 * providers and passing them to ModelModule.provideTutorialPreferences; the result goes through
 * c_2.a with a message against null before it is returned.
 */
package com.syvevik.bound.alarm.android.model;

import android.content.SharedPreferences;

import c.a.a.a.k;

import d.a.b_2;
import d.a.c_2;

import javax.inject.Provider;

public final class TutorialPreferencesFactory implements b_2<TutorialPreferences> {
  private final ModelModule module;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<k> rxSettingsProvider;

  public TutorialPreferencesFactory(ModelModule module, Provider<SharedPreferences> preferencesProvider, Provider<k> rxSettingsProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.rxSettingsProvider = rxSettingsProvider;
  }

  @Override
  public TutorialPreferences get() {
    // Both providers are read on every call in argument order, so the preference objects the
    // result wraps are whatever those providers hand out at that moment.
    TutorialPreferences provided = module.provideTutorialPreferences(preferencesProvider.get(), rxSettingsProvider.get());
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static b_2<TutorialPreferences> create(ModelModule module, Provider<SharedPreferences> preferencesProvider, Provider<k> rxSettingsProvider) {
    return new TutorialPreferencesFactory(module, preferencesProvider, rxSettingsProvider);
  }
}
