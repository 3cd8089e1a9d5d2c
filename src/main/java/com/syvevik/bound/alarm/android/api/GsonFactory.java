/*
 * Supplies the Gson built by ApiModule.createGson. LambdaDataBinderFactory and the alarm and setup
 * processor factories take a Gson of this type.
 */
package com.syvevik.bound.alarm.android.api;

import com.google.gson.Gson;

import d.a.b_2;
import d.a.c_2;

public final class GsonFactory implements b_2<Gson> {
  private final ApiModule module;

  public GsonFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    Gson provided = module.createGson();
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static b_2<Gson> create(ApiModule module) {
    return new GsonFactory(module);
  }
}
