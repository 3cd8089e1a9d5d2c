/*
 * Hands out an InputMethodManager by chaining two lookups on every get: first the Context from the
 * Provider, then the AndroidModule's InputMethodManager for that Context.
 */
package com.syvevik.bound.alarm.android;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import d.a.b_2;
import d.a.c_2;
import javax.inject.Provider;

public final class InputMethodManagerFactory implements b_2<InputMethodManager> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public InputMethodManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InputMethodManager get() {
    return c_2.a(module.provideInputMethodManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to calling the constructor; a new factory is made on each call, sharing the same
   * module and provider.
   */
  public static b_2<InputMethodManager> create(AndroidModule module,
      Provider<Context> contextProvider) {
    return new InputMethodManagerFactory(module, contextProvider);
  }
}
