/*
 * Supplies Analytics by reading a Context and an E from their providers on each get and passing
 * them to AnalyticsModule.provideAnalytics, which builds a new AnalyticsTracker around the E.
 */
package com.syvevik.bound.alarm.android;

import android.content.Context;
import c.e.a.b.E;
import com.syvevik.bound.alarm.android.analytics.Analytics;

import d.a.b_2;
import d.a.c_2;
import javax.inject.Provider;

public final class AnalyticsFactory implements b_2<Analytics> {
  private final AnalyticsModule module;
  private final Provider<Context> contextProvider;
  private final Provider<E> clientProvider;

  public AnalyticsFactory(AnalyticsModule module, Provider<Context> contextProvider, Provider<E> clientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public Analytics get() {
    // Both providers are read on every call; the tracker then goes through c_2.a with the not-null
    // message.
    return c_2.a(module.provideAnalytics(contextProvider.get(), clientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<Analytics> create(AnalyticsModule module, Provider<Context> contextProvider, Provider<E> clientProvider) {
    return new AnalyticsFactory(module, contextProvider, clientProvider);
  }
}
