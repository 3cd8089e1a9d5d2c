/*
 * Builds a LambdaAlarmApi on demand: get() takes a LambdaInvokerFactory and a LambdaDataBinder
 * from its providers, passes both to ApiModule.createAlarmApi and returns the result.
 */
package com.syvevik.bound.alarm.android.api;

import com.amazonaws.mobileconnectors.lambdainvoker.LambdaDataBinder;
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaInvokerFactory;

import d.a.b_2;
import d.a.c_2;

import javax.inject.Provider;

public final class AlarmApiFactory implements b_2<LambdaAlarmApi> {
  private final ApiModule module;

  private final Provider<LambdaInvokerFactory> invokerFactoryProvider;

  private final Provider<LambdaDataBinder> binderProvider;

  public AlarmApiFactory(ApiModule module, Provider<LambdaInvokerFactory> invokerFactoryProvider,
      Provider<LambdaDataBinder> binderProvider) {
    this.module = module;
    this.invokerFactoryProvider = invokerFactoryProvider;
    this.binderProvider = binderProvider;
  }

  @Override
  public LambdaAlarmApi get() {
    // Both providers are resolved again on every call, invoker factory first. Whether callers
    // share one API object therefore depends on ApiModule and the providers.
    LambdaAlarmApi provided = module.createAlarmApi(invokerFactoryProvider.get(), binderProvider.get());
    // The result is handed to c_2.a together with a null-provision message, then returned
    // unchanged.
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static b_2<LambdaAlarmApi> create(ApiModule module,
      Provider<LambdaInvokerFactory> invokerFactoryProvider, Provider<LambdaDataBinder> binderProvider) {
    return new AlarmApiFactory(module, invokerFactoryProvider, binderProvider);
  }
}
