/*
 * Builds a ConnectivityManager on demand: each get asks the Provider for a Context and passes it
 * to the AndroidModule, with no caching in between.
 */
package com.syvevik.bound.alarm.android;

import android.content.Context;
import android.net.ConnectivityManager;

import d.a.b_2;
import d.a.c_2;
import javax.inject.Provider;

public final class ConnectivityManagerFactory implements b_2<ConnectivityManager> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public ConnectivityManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectivityManager get() {
    // Whatever c_2.a returns for the module's result and the null-return message is what callers
    // receive.
    return c_2.a(module.provideConnectivityManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<ConnectivityManager> create(AndroidModule module, Provider<Context> contextProvider) {
    return new ConnectivityManagerFactory(module, contextProvider);
  }
}
