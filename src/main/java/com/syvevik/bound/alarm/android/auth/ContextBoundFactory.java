/*
 * Builds an AppCredentialsProvider by passing the Context from contextProvider to the module's
 * provideCognitoProvider. Each get call repeats both steps, so this factory keeps no instance of
 * its own.
 */
package com.syvevik.bound.alarm.android.auth;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextBoundFactory implements Factory<AppCredentialsProvider> {
  private final AuthProvidersModule module;

  private final Provider<Context> contextProvider;

  public ContextBoundFactory(AuthProvidersModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static Factory<AppCredentialsProvider> create(AuthProvidersModule module,
      Provider<Context> contextProvider) {
    return new ContextBoundFactory(module, contextProvider);
  }

  @Override
  public AppCredentialsProvider get() {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of handing null to whatever depends on the provider.
    return Preconditions.checkNotNull(module.provideCognitoProvider(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
