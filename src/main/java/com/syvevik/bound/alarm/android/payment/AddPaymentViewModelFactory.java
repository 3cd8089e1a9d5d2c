package com.syvevik.bound.alarm.android.payment;

import com.syvevik.bound.alarm.android.auth.AuthManager;
import com.syvevik.bound.alarm.android.model.AccountPaymentRepository;

import d.a.b_2;
import d.a.c_2;

import f.a.a_2;

public final class AddPaymentViewModelFactory implements b_2<AddPaymentViewModel> {
  private final AddPaymentModule module;

  private final a_2<AccountPaymentRepository> paymentDataProvider;

  private final a_2<AuthManager> settingsProvider;

  public AddPaymentViewModelFactory(AddPaymentModule module,
      a_2<AccountPaymentRepository> paymentDataProvider,
      a_2<AuthManager> settingsProvider) {
    this.module = module;
    this.paymentDataProvider = paymentDataProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AddPaymentViewModel get() {
    AddPaymentViewModel viewModel =
        module.provideViewModel(paymentDataProvider.get(), settingsProvider.get());
    c_2.a(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }

  public static b_2<AddPaymentViewModel> create(AddPaymentModule module,
      a_2<AccountPaymentRepository> paymentDataProvider,
      a_2<AuthManager> settingsProvider) {
    return new AddPaymentViewModelFactory(module, paymentDataProvider, settingsProvider);
  }
}
