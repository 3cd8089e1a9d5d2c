/*
 * Factory that implements b_2 for LoginSkipPreferences. Each get() takes a k from its provider and
 * calls AuthProvidersModule.provideSkipPreferences. The result goes to d.a.c_2.a with a non-null
 * message.
 */
package com.syvevik.bound.alarm.android.auth;

import c.a.a.a.k;

import d.a.b_2;

import javax.inject.Provider;

public final class SkipPreferencesFactory implements b_2<LoginSkipPreferences> {
  private final AuthProvidersModule module;

  private final Provider<k> storageProvider;

  public SkipPreferencesFactory(AuthProvidersModule module, Provider<k> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public LoginSkipPreferences get() {
    LoginSkipPreferences preferences = module.provideSkipPreferences(storageProvider.get());
    d.a.c_2.a(preferences, "Cannot return null from a non-@Nullable @Provides method");
    return preferences;
  }

  public static b_2<LoginSkipPreferences> create(AuthProvidersModule module,
      Provider<k> storageProvider) {
    return new SkipPreferencesFactory(module, storageProvider);
  }
}
