/*
 * Factory that implements b_2 for GoogleSignInHelper. Each get() asks AuthModule for a new helper
 * and passes it, with a non-null message, to d.a.c_2.a before returning it.
 */
package com.syvevik.bound.alarm.android.auth;

import d.a.b_2;

public final class GoogleSignInHelperFactory implements b_2<GoogleSignInHelper> {
  private final AuthModule module;

  public GoogleSignInHelperFactory(AuthModule module) {
    this.module = module;
  }

  @Override
  public GoogleSignInHelper get() {
    GoogleSignInHelper signInHelper = module.provideSignInHelper();
    d.a.c_2.a(signInHelper, "Cannot return null from a non-@Nullable @Provides method");
    return signInHelper;
  }

  public static b_2<GoogleSignInHelper> create(AuthModule module) {
    return new GoogleSignInHelperFactory(module);
  }
}
