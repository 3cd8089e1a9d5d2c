package com.syvevik.bound.alarm.android.api;

import com.syvevik.bound.alarm.android.api.payment.LambdaPaymentApi;
import com.syvevik.bound.alarm.android.api.payment.PaymentTokenSaver;
import com.syvevik.bound.alarm.android.auth.AuthManager;
import com.syvevik.bound.alarm.android.auth.GoogleAuth;
import com.syvevik.bound.alarm.android.payment.stripe.PaymentKeySelector;

import d.a.b_2;
import d.a.c_2;

import e.a.u;

import f.a.a_2;

public final class PaymentProcessorFactory implements b_2<PaymentTokenSaver> {
  private final ApiModule module;

  private final a_2<PaymentKeySelector> sessionProvider;

  private final a_2<LambdaPaymentApi> paymentApiProvider;

  private final a_2<GoogleAuth> paymentStateProvider;

  private final a_2<AuthManager> clockProvider;

  private final a_2<u> schedulerProvider;

  public PaymentProcessorFactory(ApiModule module,
      a_2<PaymentKeySelector> sessionProvider, a_2<LambdaPaymentApi> paymentApiProvider,
      a_2<GoogleAuth> paymentStateProvider, a_2<AuthManager> clockProvider,
      a_2<u> schedulerProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
    this.paymentApiProvider = paymentApiProvider;
    this.paymentStateProvider = paymentStateProvider;
    this.clockProvider = clockProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PaymentTokenSaver get() {
    PaymentTokenSaver provided = module.createPaymentProcessor(sessionProvider.get(), paymentApiProvider.get(), paymentStateProvider.get(), clockProvider.get(), schedulerProvider.get());
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static b_2<PaymentTokenSaver> create(ApiModule module,
      a_2<PaymentKeySelector> sessionProvider, a_2<LambdaPaymentApi> paymentApiProvider,
      a_2<GoogleAuth> paymentStateProvider, a_2<AuthManager> clockProvider,
      a_2<u> schedulerProvider) {
    return new PaymentProcessorFactory(module, sessionProvider, paymentApiProvider, paymentStateProvider, clockProvider, schedulerProvider);
  }
}
