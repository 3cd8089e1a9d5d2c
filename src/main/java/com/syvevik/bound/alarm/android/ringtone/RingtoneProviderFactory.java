/*
 * Makes a new RingtoneProvider on each get, using the Context that the given provider returns at
 * that moment; create is a static shorthand for the constructor.
 */
package com.syvevik.bound.alarm.android.ringtone;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RingtoneProviderFactory implements Factory<RingtoneProvider> {
  private final Provider<Context> contextProvider;

  public RingtoneProviderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static Factory<RingtoneProvider> create(Provider<Context> contextProvider) {
    return new RingtoneProviderFactory(contextProvider);
  }

  @Override public RingtoneProvider get() {
    return new RingtoneProvider(contextProvider.get());
  }
}
