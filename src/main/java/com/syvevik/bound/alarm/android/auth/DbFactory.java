/*
 * Dagger factory that obtains an AuthManager from its provider and hands it to
 * AuthProvidersModule.provideIdentityChecker, resolving the provider only when get is called. A
 * null IdentityChecker from the module makes checkNotNull throw a NullPointerException with the
 * message shown.
 */
package com.syvevik.bound.alarm.android.auth;

import com.syvevik.bound.alarm.android.model.IdentityChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DbFactory implements Factory<IdentityChecker> {
  private final AuthProvidersModule module;

  private final Provider<AuthManager> sourceProvider;

  public DbFactory(AuthProvidersModule module, Provider<AuthManager> sourceProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
  }

  public static Factory<IdentityChecker> create(AuthProvidersModule module,
      Provider<AuthManager> sourceProvider) {
    return new DbFactory(module, sourceProvider);
  }

  @Override
  public IdentityChecker get() {
    return Preconditions.checkNotNull(module.provideIdentityChecker(sourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
