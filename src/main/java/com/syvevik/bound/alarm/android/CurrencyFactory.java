/*
 * Supplies the app's Currency through AppModule.provideCurrency, which always looks up US dollars,
 * passed through c_2.a with the not-null message.
 */
package com.syvevik.bound.alarm.android;

import java.util.Currency;

import d.a.b_2;
import d.a.c_2;

public final class CurrencyFactory implements b_2<Currency> {
  private final AppModule module;

  public CurrencyFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Currency get() {
    return c_2.a(module.provideCurrency(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<Currency> create(AppModule module) {
    return new CurrencyFactory(module);
  }
}
