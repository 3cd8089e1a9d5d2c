/*
 * Supplies the LambdaDataBinder that the four API factories take, built by
 * ApiModule.createGsonDataBinder from the Gson supplied by gsonProvider.
 */
package com.syvevik.bound.alarm.android.api;

import com.amazonaws.mobileconnectors.lambdainvoker.LambdaDataBinder;
import com.google.gson.Gson;

import d.a.b_2;
import d.a.c_2;

import javax.inject.Provider;

public final class LambdaDataBinderFactory implements b_2<LambdaDataBinder> {
  private final ApiModule module;

  private final Provider<Gson> gsonProvider;

  public LambdaDataBinderFactory(ApiModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LambdaDataBinder get() {
    // The Gson is fetched on each call, so whether all binders share one Gson depends on how
    // gsonProvider is set up.
    LambdaDataBinder provided = module.createGsonDataBinder(gsonProvider.get());
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static b_2<LambdaDataBinder> create(ApiModule module, Provider<Gson> gsonProvider) {
    return new LambdaDataBinderFactory(module, gsonProvider);
  }
}
