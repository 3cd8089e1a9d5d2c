package com.syvevik.bound.alarm.android.alarm.addedit.fields;

import android.content.Context;

import com.syvevik.bound.alarm.android.model.AccountPaymentRepository;

import d.a.b_2;
import d.a.c_2;

import f.a.a_2;

public final class PaymentModelFactory implements b_2<PaymentMethodViewModel> {
  private final StayUpModule module;

  private final a_2<Context> contextProvider;

  private final a_2<AccountPaymentRepository> settingsProvider;

  public PaymentModelFactory(StayUpModule module, a_2<Context> contextProvider,
      a_2<AccountPaymentRepository> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PaymentMethodViewModel get() {
    PaymentMethodViewModel provided = module.providePaymentModel(contextProvider.get(), settingsProvider.get());
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static b_2<PaymentMethodViewModel> create(StayUpModule module,
      a_2<Context> contextProvider, a_2<AccountPaymentRepository> settingsProvider) {
    return new PaymentModelFactory(module, contextProvider, settingsProvider);
  }
}
