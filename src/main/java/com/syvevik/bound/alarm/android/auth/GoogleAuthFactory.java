/*
 * Factory that implements b_2 for GoogleAuth. Each get() pulls a GoogleSignInHelper, a
 * GoogleApiClient and an AuthManager from their providers, in that order, and passes them to
 * AuthModule.provideGoogleAuth. The result goes to d.a.c_2.a with a message saying a non-@Nullable
 * @Provides method may not return null. The AuthManager comes from the field named
 * authRepositoryProvider.
 */
package com.syvevik.bound.alarm.android.auth;

import com.google.android.gms.common.api.GoogleApiClient;

import d.a.b_2;

import javax.inject.Provider;

public final class GoogleAuthFactory implements b_2<GoogleAuth> {
  private final AuthModule module;

  private final Provider<GoogleSignInHelper> signInHelperProvider;

  private final Provider<GoogleApiClient> apiClientProvider;

  private final Provider<AuthManager> authRepositoryProvider;

  public GoogleAuthFactory(
      AuthModule module,
      Provider<GoogleSignInHelper> signInHelperProvider,
      Provider<GoogleApiClient> apiClientProvider,
      Provider<AuthManager> authRepositoryProvider) {
    this.module = module;
    this.signInHelperProvider = signInHelperProvider;
    this.apiClientProvider = apiClientProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public GoogleAuth get() {
    // The argument order must match provideGoogleAuth's parameters: helper, client, then auth
    // manager.
    GoogleAuth googleAuth = module.provideGoogleAuth(signInHelperProvider.get(), apiClientProvider.get(), authRepositoryProvider.get());
    d.a.c_2.a(googleAuth, "Cannot return null from a non-@Nullable @Provides method");
    return googleAuth;
  }

  public static b_2<GoogleAuth> create(
      AuthModule module,
      Provider<GoogleSignInHelper> signInHelperProvider,
      Provider<GoogleApiClient> apiClientProvider,
      Provider<AuthManager> authRepositoryProvider) {
    // Static creator returning the factory as b_2, with the same arguments as the constructor.
    return new GoogleAuthFactory(module, signInHelperProvider, apiClientProvider, authRepositoryProvider);
  }
}
