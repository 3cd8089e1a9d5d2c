/*
 * Produces a LambdaAlarmSetupApi: get() resolves a LambdaInvokerFactory and a LambdaDataBinder and
 * hands them to ApiModule.createAlarmSetupApi. It has the same shape as the other API factories
 * here and differs only in the module method it calls and the type it returns.
 */
package com.syvevik.bound.alarm.android.api;

import com.amazonaws.mobileconnectors.lambdainvoker.LambdaDataBinder;
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaInvokerFactory;
import com.syvevik.bound.alarm.android.api.setup.LambdaAlarmSetupApi;

import d.a.b_2;
import d.a.c_2;

import javax.inject.Provider;

public final class AlarmSetupApiFactory implements b_2<LambdaAlarmSetupApi> {
  private final ApiModule module;

  private final Provider<LambdaInvokerFactory> invokerFactoryProvider;

  private final Provider<LambdaDataBinder> binderProvider;

  public AlarmSetupApiFactory(ApiModule module, Provider<LambdaInvokerFactory> invokerFactoryProvider,
      Provider<LambdaDataBinder> binderProvider) {
    this.module = module;
    this.invokerFactoryProvider = invokerFactoryProvider;
    this.binderProvider = binderProvider;
  }

  @Override
  public LambdaAlarmSetupApi get() {
    // Both providers are consulted on every call, so any reuse of the setup API object comes from
    // ApiModule or the providers.
    LambdaAlarmSetupApi provided = module.createAlarmSetupApi(invokerFactoryProvider.get(), binderProvider.get());
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static b_2<LambdaAlarmSetupApi> create(ApiModule module,
      Provider<LambdaInvokerFactory> invokerFactoryProvider, Provider<LambdaDataBinder> binderProvider) {
    return new AlarmSetupApiFactory(module, invokerFactoryProvider, binderProvider);
  }
}
