/*
 * Builds a PaymentMethodViewModel on demand from an Android Context and an
 * AccountPaymentRepository, read from their providers and passed to
 * StayUpModule.providePaymentModel. Each get call reads both providers again, so the factory
 * stores only the providers, not the model.
 */
package com.syvevik.bound.alarm.android.alarm.addedit.fields;

import android.content.Context;

import com.syvevik.bound.alarm.android.model.AccountPaymentRepository;

import d.a.b_2;
import d.a.c_2;

import javax.inject.Provider;

public final class PaymentModelFactory implements b_2<PaymentMethodViewModel> {
  private final StayUpModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AccountPaymentRepository> settingsProvider;

  public PaymentModelFactory(StayUpModule module, Provider<Context> contextProvider,
      Provider<AccountPaymentRepository> settingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public PaymentMethodViewModel get() {
    // Context comes first and the repository second, as providePaymentModel expects.
    PaymentMethodViewModel provided = module.providePaymentModel(contextProvider.get(), settingsProvider.get());
    // Passed through c_2.a with the non-null message before being returned.
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static b_2<PaymentMethodViewModel> create(StayUpModule module,
      Provider<Context> contextProvider, Provider<AccountPaymentRepository> settingsProvider) {
    return new PaymentModelFactory(module, contextProvider, settingsProvider);
  }
}
