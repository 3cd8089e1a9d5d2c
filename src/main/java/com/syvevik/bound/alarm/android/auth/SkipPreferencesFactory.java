package com.syvevik.bound.alarm.android.auth;

import c.a.a.a.k;

import d.a.b_2;

import f.a.a_2;

public final class SkipPreferencesFactory implements b_2<LoginSkipPreferences> {
  private final AuthProvidersModule module;

  private final a_2<k> storageProvider;

  public SkipPreferencesFactory(AuthProvidersModule module, a_2<k> storageProvider) {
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
      a_2<k> storageProvider) {
    return new SkipPreferencesFactory(module, storageProvider);
  }
}
