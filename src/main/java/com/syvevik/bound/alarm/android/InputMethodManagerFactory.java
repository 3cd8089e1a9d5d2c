package com.syvevik.bound.alarm.android;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import d.a.b_2;
import d.a.c_2;
import f.a.a_2;

public final class InputMethodManagerFactory implements b_2<InputMethodManager> {
  private final AndroidModule module;
  private final a_2<Context> contextProvider;

  public InputMethodManagerFactory(AndroidModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InputMethodManager get() {
    return c_2.a(module.provideInputMethodManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<InputMethodManager> create(AndroidModule module,
      a_2<Context> contextProvider) {
    return new InputMethodManagerFactory(module, contextProvider);
  }
}
