/*
 * Produces the LambdaAuthApi, which declares the login call. Each time get() runs, it hands a
 * freshly resolved LambdaInvokerFactory and LambdaDataBinder to ApiModule.createAuthApi.
 */
package com.syvevik.bound.alarm.android.api;

import com.amazonaws.mobileconnectors.lambdainvoker.LambdaDataBinder;
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaInvokerFactory;

import d.a.b_2;
import d.a.c_2;

import javax.inject.Provider;

public final class AuthApiFactory implements b_2<LambdaAuthApi> {
  private final ApiModule module;

  private final Provider<LambdaInvokerFactory> invokerFactoryProvider;

  private final Provider<LambdaDataBinder> binderProvider;

  public AuthApiFactory(ApiModule module, Provider<LambdaInvokerFactory> invokerFactoryProvider,
      Provider<LambdaDataBinder> binderProvider) {
    this.module = module;
    this.invokerFactoryProvider = invokerFactoryProvider;
    this.binderProvider = binderProvider;
  }

  @Override
  public LambdaAuthApi get() {
    // The argument order matches createAuthApi's parameters: invoker factory, then data binder.
    LambdaAuthApi provided = module.createAuthApi(invokerFactoryProvider.get(), binderProvider.get());
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Only wraps the public constructor and types the instance as b_2.
   */
  public static b_2<LambdaAuthApi> create(ApiModule module,
      Provider<LambdaInvokerFactory> invokerFactoryProvider, Provider<LambdaDataBinder> binderProvider) {
    return new AuthApiFactory(module, invokerFactoryProvider, binderProvider);
  }
}
