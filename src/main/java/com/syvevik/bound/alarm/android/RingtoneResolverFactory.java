/*
 * Supplies RingtoneResolver by reading a Context from its provider on each get and passing it to
 * AlertModule.provideRingtoneResolver; the result passes through c_2.a with the not-null message.
 */
package com.syvevik.bound.alarm.android;

import android.content.Context;

import com.syvevik.bound.alarm.android.alert.RingtoneResolver;

import d.a.b_2;
import d.a.c_2;
import javax.inject.Provider;

public final class RingtoneResolverFactory implements b_2<RingtoneResolver> {
  private final AlertModule module;
  private final Provider<Context> contextProvider;

  /**
   * Only stores the module and provider; no context is read until get runs.
   */
  public RingtoneResolverFactory(AlertModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RingtoneResolver get() {
    return c_2.a(module.provideRingtoneResolver(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<RingtoneResolver> create(AlertModule module, Provider<Context> contextProvider) {
    return new RingtoneResolverFactory(module, contextProvider);
  }
}
