/*
 * Supplies an AccountInfoStore by calling ModelModule.provideAccountInfoStore on every get, passes
 * the result to c_2.a with a message against null, and returns it; create only wraps the
 * constructor.
 */
package com.syvevik.bound.alarm.android.model;

import d.a.b_2;
import d.a.c_2;

public final class AccountInfoStoreFactory implements b_2<AccountInfoStore> {
  private final ModelModule module;

  public AccountInfoStoreFactory(ModelModule module) {
    this.module = module;
  }

  @Override
  public AccountInfoStore get() {
    AccountInfoStore provided = module.provideAccountInfoStore();
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static b_2<AccountInfoStore> create(ModelModule module) {
    return new AccountInfoStoreFactory(module);
  }
}
