/*
 * Builds an AccountPaymentRepository on each get by drawing one AccountInfoStore and one
 * PaymentTokenSaver from their providers and handing both to
 * ModelModule.provideAccountPaymentRepository. The module's result goes through c_2.a with a
 * message against null before it is returned; create only wraps the constructor.
 */
package com.syvevik.bound.alarm.android.model;

import com.syvevik.bound.alarm.android.api.payment.PaymentTokenSaver;

import d.a.b_2;
import d.a.c_2;

import javax.inject.Provider;

public final class AccountPaymentRepositoryFactory implements b_2<AccountPaymentRepository> {
  private final ModelModule module;
  private final Provider<AccountInfoStore> accountStoreProvider;
  private final Provider<PaymentTokenSaver> paymentProvider;

  public AccountPaymentRepositoryFactory(ModelModule module, Provider<AccountInfoStore> accountStoreProvider, Provider<PaymentTokenSaver> paymentProvider) {
    this.module = module;
    this.accountStoreProvider = accountStoreProvider;
    this.paymentProvider = paymentProvider;
  }

  @Override
  public AccountPaymentRepository get() {
    // Both providers are read on every call, store first and token saver second, so whether
    // repositories share those objects depends on what the providers return, not on this factory.
    AccountPaymentRepository provided = module.provideAccountPaymentRepository(accountStoreProvider.get(), paymentProvider.get());
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static b_2<AccountPaymentRepository> create(ModelModule module, Provider<AccountInfoStore> accountStoreProvider, Provider<PaymentTokenSaver> paymentProvider) {
    return new AccountPaymentRepositoryFactory(module, accountStoreProvider, paymentProvider);
  }
}
