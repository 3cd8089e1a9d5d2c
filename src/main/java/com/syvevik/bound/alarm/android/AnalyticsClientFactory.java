/*
 * Hands the current Context from its provider to AnalyticsModule.provideAnalyticsClient on every
 * get and returns the resulting E; no result is kept between calls.
 */
package com.syvevik.bound.alarm.android;

import android.content.Context;
import c.e.a.b.E;

import d.a.b_2;
import d.a.c_2;
import javax.inject.Provider;

public final class AnalyticsClientFactory implements b_2<E> {
  private final AnalyticsModule module;
  private final Provider<Context> contextProvider;

  public AnalyticsClientFactory(AnalyticsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public E get() {
    // The module's value goes through c_2.a with a null-return message before it is returned.
    return c_2.a(module.provideAnalyticsClient(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<E> create(AnalyticsModule module, Provider<Context> contextProvider) {
    return new AnalyticsClientFactory(module, contextProvider);
  }
}
