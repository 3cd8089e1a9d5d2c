/*
 * Supplies AlertServiceLauncher by reading a Context from its provider and calling
 * SyncServiceModule.provideAlertServiceLauncher, which wraps that context in a new launcher, so
 * two gets never share one.
 */
package com.syvevik.bound.alarm.android;

import android.content.Context;
import com.syvevik.bound.alarm.android.alert.service.AlertServiceLauncher;

import d.a.b_2;
import d.a.c_2;
import javax.inject.Provider;

public final class AlertServiceLauncherFactory implements b_2<AlertServiceLauncher> {
  private final SyncServiceModule module;
  private final Provider<Context> contextProvider;

  public AlertServiceLauncherFactory(SyncServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlertServiceLauncher get() {
    // The context is fetched at each call, not kept from construction; the launcher then passes
    // through c_2.a with the not-null message.
    return c_2.a(module.provideAlertServiceLauncher(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<AlertServiceLauncher> create(SyncServiceModule module, Provider<Context> contextProvider) {
    return new AlertServiceLauncherFactory(module, contextProvider);
  }
}
