/*
 * Factory that implements b_2 for GoogleSignInOptions. Each get() takes a Context from its
 * provider and has AuthModule build fresh options with the client id from resources. The result
 * goes to d.a.c_2.a with a non-null message.
 */
package com.syvevik.bound.alarm.android.auth;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import d.a.b_2;

import javax.inject.Provider;

public final class GoogleSignInOptionsFactory implements b_2<GoogleSignInOptions> {
  private final AuthModule module;

  private final Provider<Context> contextProvider;

  public GoogleSignInOptionsFactory(AuthModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleSignInOptions get() {
    // A new options object is built per call, so the client id is reread from resources each time.
    GoogleSignInOptions signInOptions = module.provideSignInOptions(contextProvider.get());
    d.a.c_2.a(signInOptions, "Cannot return null from a non-@Nullable @Provides method");
    return signInOptions;
  }

  public static b_2<GoogleSignInOptions> create(AuthModule module, Provider<Context> contextProvider) {
    return new GoogleSignInOptionsFactory(module, contextProvider);
  }
}
