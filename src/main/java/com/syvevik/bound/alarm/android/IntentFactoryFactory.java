/*
 * Wraps AppModule.provideIntentFactory so that each get returns whatever the module gives for that
 * call, passed through c_2.a with a null-return message; no inputs are needed.
 */
package com.syvevik.bound.alarm.android;

import d.a.b_2;
import d.a.c_2;

public final class IntentFactoryFactory implements b_2<IntentFactory> {
  private final AppModule module;

  public IntentFactoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IntentFactory get() {
    return c_2.a(module.provideIntentFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<IntentFactory> create(AppModule module) {
    return new IntentFactoryFactory(module);
  }
}
