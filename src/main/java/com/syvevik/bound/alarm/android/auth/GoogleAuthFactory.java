package com.syvevik.bound.alarm.android.auth;

import com.google.android.gms.common.api.GoogleApiClient;

import d.a.b_2;

import f.a.a_2;

public final class GoogleAuthFactory implements b_2<GoogleAuth> {
  private final AuthModule module;

  private final a_2<GoogleSignInHelper> signInHelperProvider;

  private final a_2<GoogleApiClient> apiClientProvider;

  private final a_2<AuthManager> authRepositoryProvider;

  public GoogleAuthFactory(
      AuthModule module,
      a_2<GoogleSignInHelper> signInHelperProvider,
      a_2<GoogleApiClient> apiClientProvider,
      a_2<AuthManager> authRepositoryProvider) {
    this.module = module;
    this.signInHelperProvider = signInHelperProvider;
    this.apiClientProvider = apiClientProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public GoogleAuth get() {
    GoogleAuth googleAuth = module.provideGoogleAuth(signInHelperProvider.get(), apiClientProvider.get(), authRepositoryProvider.get());
    d.a.c_2.a(googleAuth, "Cannot return null from a non-@Nullable @Provides method");
    return googleAuth;
  }

  public static b_2<GoogleAuth> create(
      AuthModule module,
      a_2<GoogleSignInHelper> signInHelperProvider,
      a_2<GoogleApiClient> apiClientProvider,
      a_2<AuthManager> authRepositoryProvider) {
    return new GoogleAuthFactory(module, signInHelperProvider, apiClientProvider, authRepositoryProvider);
  }
}
