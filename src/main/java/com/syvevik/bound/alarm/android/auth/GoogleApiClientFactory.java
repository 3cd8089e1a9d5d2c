/*
 * Factory that implements b_2 for GoogleApiClient. Each get() pulls a Context and
 * GoogleSignInOptions from their providers and passes them to AuthModule.provideApiClient, which
 * builds a new client every time. The result goes to d.a.c_2.a with a message that a non-@Nullable
 * @Provides method may not return null.
 */
package com.syvevik.bound.alarm.android.auth;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;

import d.a.b_2;

import javax.inject.Provider;

public final class GoogleApiClientFactory implements b_2<GoogleApiClient> {
  private final AuthModule module;

  private final Provider<Context> contextProvider;

  private final Provider<GoogleSignInOptions> signInOptionsProvider;

  public GoogleApiClientFactory(
      AuthModule module,
      Provider<Context> contextProvider,
      Provider<GoogleSignInOptions> signInOptionsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.signInOptionsProvider = signInOptionsProvider;
  }

  @Override
  public GoogleApiClient get() {
    // Providers are queried on every call, so whatever options the options provider returns at
    // that moment are used.
    GoogleApiClient apiClient = module.provideApiClient(contextProvider.get(), signInOptionsProvider.get());
    d.a.c_2.a(apiClient, "Cannot return null from a non-@Nullable @Provides method");
    return apiClient;
  }

  /**
   * Static creator returning the factory as b_2, with the same arguments as the constructor.
   */
  public static b_2<GoogleApiClient> create(
      AuthModule module,
      Provider<Context> contextProvider,
      Provider<GoogleSignInOptions> signInOptionsProvider) {
    return new GoogleApiClientFactory(module, contextProvider, signInOptionsProvider);
  }
}
