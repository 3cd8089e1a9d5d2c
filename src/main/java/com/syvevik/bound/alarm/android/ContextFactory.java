/*
 * Returns AppModule.provideContext on every get, after the value passes through c_2.a with a
 * null-return message. It needs no providers because provideContext takes no arguments.
 */
package com.syvevik.bound.alarm.android;

import android.content.Context;

import d.a.b_2;
import d.a.c_2;

public final class ContextFactory implements b_2<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return c_2.a(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<Context> create(AppModule module) {
    return new ContextFactory(module);
  }
}
