/*
 * Supplies AlertServiceLauncher instances through Dagger's Factory interface, using a Context
 * taken from the injected provider; create is a static shortcut for the constructor.
 */
package com.syvevik.bound.alarm.android.alert.service;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertHelperFactory implements Factory<AlertServiceLauncher> {
  private final Provider<Context> contextProvider;

  public AlertHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AlertServiceLauncher get() {
    // The provider is queried on each call, so every get returns a new launcher.
    return new AlertServiceLauncher(contextProvider.get());
  }

  public static Factory<AlertServiceLauncher> create(Provider<Context> contextProvider) {
    return new AlertHelperFactory(contextProvider);
  }
}
