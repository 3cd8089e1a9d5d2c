/*
 * Builds a PaymentTokenSaver through ApiModule.createPaymentProcessor from a PaymentKeySelector, a
 * LambdaPaymentApi, a GoogleAuth, an AuthManager and a value of type u. The class and module
 * method speak of a payment processor, but the declared result is PaymentTokenSaver. Each get()
 * resolves the five providers in constructor order and passes them straight through.
 */
package com.syvevik.bound.alarm.android.api;

import com.syvevik.bound.alarm.android.api.payment.LambdaPaymentApi;
import com.syvevik.bound.alarm.android.api.payment.PaymentTokenSaver;
import com.syvevik.bound.alarm.android.auth.AuthManager;
import com.syvevik.bound.alarm.android.auth.GoogleAuth;
import com.syvevik.bound.alarm.android.payment.stripe.PaymentKeySelector;

import d.a.b_2;
import d.a.c_2;

import e.a.u;

import javax.inject.Provider;

public final class PaymentProcessorFactory implements b_2<PaymentTokenSaver> {
  private final ApiModule module;

  /**
   * Supplies a PaymentKeySelector, the first module argument.
   */
  private final Provider<PaymentKeySelector> sessionProvider;

  private final Provider<LambdaPaymentApi> paymentApiProvider;

  /**
   * Supplies a GoogleAuth, the same type the alarm and setup processor factories take.
   */
  private final Provider<GoogleAuth> paymentStateProvider;

  /**
   * Supplies an AuthManager, passed fourth.
   */
  private final Provider<AuthManager> clockProvider;

  private final Provider<u> schedulerProvider;

  public PaymentProcessorFactory(ApiModule module,
      Provider<PaymentKeySelector> sessionProvider, Provider<LambdaPaymentApi> paymentApiProvider,
      Provider<GoogleAuth> paymentStateProvider, Provider<AuthManager> clockProvider,
      Provider<u> schedulerProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.paymentApiProvider = paymentApiProvider;
    this.paymentStateProvider = paymentStateProvider;
    this.clockProvider = clockProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PaymentTokenSaver get() {
    // The argument list must follow createPaymentProcessor's parameter order. Providers are
    // queried left to right, once per call.
    PaymentTokenSaver provided = module.createPaymentProcessor(sessionProvider.get(), paymentApiProvider.get(), paymentStateProvider.get(), clockProvider.get(), schedulerProvider.get());
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static b_2<PaymentTokenSaver> create(ApiModule module,
      Provider<PaymentKeySelector> sessionProvider, Provider<LambdaPaymentApi> paymentApiProvider,
      Provider<GoogleAuth> paymentStateProvider, Provider<AuthManager> clockProvider,
      Provider<u> schedulerProvider) {
    return new PaymentProcessorFactory(module, sessionProvider, paymentApiProvider, paymentStateProvider, clockProvider, schedulerProvider);
  }
}
