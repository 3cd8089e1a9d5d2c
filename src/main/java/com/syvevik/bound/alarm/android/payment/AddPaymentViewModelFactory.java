/*
 * Factory used by DaggerAddPaymentComponent to make the view model. get() takes a repository and
 * an auth manager from their providers and passes them to module.provideViewModel. It returns the
 * result after handing it to c_2.a with a message that forbids null.
 */
package com.syvevik.bound.alarm.android.payment;

import com.syvevik.bound.alarm.android.auth.AuthManager;
import com.syvevik.bound.alarm.android.model.AccountPaymentRepository;

import d.a.b_2;
import d.a.c_2;

import javax.inject.Provider;

public final class AddPaymentViewModelFactory implements b_2<AddPaymentViewModel> {
  private final AddPaymentModule module;

  private final Provider<AccountPaymentRepository> paymentDataProvider;

  private final Provider<AuthManager> authManagerProvider;

  public AddPaymentViewModelFactory(AddPaymentModule module,
      Provider<AccountPaymentRepository> paymentDataProvider,
      Provider<AuthManager> authManagerProvider) {
    this.module = module;
    this.paymentDataProvider = paymentDataProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public AddPaymentViewModel get() {
    // Each get() asks both providers and the module again; caching is left to the caller, which
    // the component does with DoubleCheck.
    AddPaymentViewModel viewModel =
        module.provideViewModel(paymentDataProvider.get(), authManagerProvider.get());
    c_2.a(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }

  public static b_2<AddPaymentViewModel> create(AddPaymentModule module,
      Provider<AccountPaymentRepository> paymentDataProvider,
      Provider<AuthManager> authManagerProvider) {
    return new AddPaymentViewModelFactory(module, paymentDataProvider, authManagerProvider);
  }
}
