/*
 * Provides a LambdaAuthClient by passing a LambdaAuthApi and a value of type u to
 * ApiModule.createAuthManager. The class is named for an auth manager, but the type it returns is
 * LambdaAuthClient.
 */
package com.syvevik.bound.alarm.android.api;

import d.a.b_2;
import d.a.c_2;

import e.a.u;

import javax.inject.Provider;

public final class AuthManagerFactory implements b_2<LambdaAuthClient> {
  private final ApiModule module;

  private final Provider<LambdaAuthApi> authApiProvider;

  private final Provider<u> schedulerProvider;

  public AuthManagerFactory(ApiModule module, Provider<LambdaAuthApi> authApiProvider,
      Provider<u> schedulerProvider) {
    this.module = module;
    this.authApiProvider = authApiProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public LambdaAuthClient get() {
    // The auth API provider is resolved first, so each call also runs whatever builds the
    // LambdaAuthApi.
    LambdaAuthClient provided = module.createAuthManager(authApiProvider.get(), schedulerProvider.get());
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static b_2<LambdaAuthClient> create(ApiModule module,
      Provider<LambdaAuthApi> authApiProvider, Provider<u> schedulerProvider) {
    return new AuthManagerFactory(module, authApiProvider, schedulerProvider);
  }
}
