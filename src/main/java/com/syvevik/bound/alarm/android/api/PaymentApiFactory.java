/*
 * Produces the LambdaPaymentApi from the payment package by passing a resolved
 * LambdaInvokerFactory and LambdaDataBinder to ApiModule.createPaymentApi on each get() call.
 */
package com.syvevik.bound.alarm.android.api;

import com.amazonaws.mobileconnectors.lambdainvoker.LambdaDataBinder;
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaInvokerFactory;
import com.syvevik.bound.alarm.android.api.payment.LambdaPaymentApi;

import d.a.b_2;
import d.a.c_2;

import javax.inject.Provider;

public final class PaymentApiFactory implements b_2<LambdaPaymentApi> {
  private final ApiModule module;

  private final Provider<LambdaInvokerFactory> invokerFactoryProvider;

  private final Provider<LambdaDataBinder> binderProvider;

  public PaymentApiFactory(ApiModule module, Provider<LambdaInvokerFactory> invokerFactoryProvider,
      Provider<LambdaDataBinder> binderProvider) {
    this.module = module;
    this.invokerFactoryProvider = invokerFactoryProvider;
    this.binderProvider = binderProvider;
  }

  @Override
  public LambdaPaymentApi get() {
    // Uses the same two input types as the alarm, setup and auth API factories; only the module
    // method and the result type differ.
    LambdaPaymentApi provided = module.createPaymentApi(invokerFactoryProvider.get(), binderProvider.get());
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Wraps the constructor and exposes the result as b_2<LambdaPaymentApi>.
   */
  public static b_2<LambdaPaymentApi> create(ApiModule module,
      Provider<LambdaInvokerFactory> invokerFactoryProvider, Provider<LambdaDataBinder> binderProvider) {
    return new PaymentApiFactory(module, invokerFactoryProvider, binderProvider);
  }
}
