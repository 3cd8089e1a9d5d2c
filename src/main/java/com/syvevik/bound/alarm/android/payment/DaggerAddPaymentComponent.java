/*
 * Builds the add-payment component from an AppComponent and injects AddPaymentActivity. initialize
 * creates providers that read the repository and the auth manager from the app component. It also
 * wraps the view-model factory in DoubleCheck, so the component hands out a single view model.
 * inject then fills the activity's input method manager, view model, scheduler and navigator; each
 * app-component value first goes to c_2.a with a no-null message.
 */
package com.syvevik.bound.alarm.android.payment;

import android.view.inputmethod.InputMethodManager;

import com.syvevik.bound.alarm.android.AppComponent;
import com.syvevik.bound.alarm.android.IntentFactory;
import com.syvevik.bound.alarm.android.auth.AuthManager;
import com.syvevik.bound.alarm.android.model.AccountPaymentRepository;

import d.a.c_2;

import dagger.internal.DoubleCheck;

import e.a.u;

import javax.inject.Provider;

public final class DaggerAddPaymentComponent implements AddPaymentComponent {
  private Provider<AuthManager> authManagerProvider;

  private Provider<AccountPaymentRepository> paymentDataProvider;

  private Provider<AddPaymentViewModel> viewModelProvider;

  private AppComponent appComponent;

  private DaggerAddPaymentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Kept for injectMembers, which reads the app component's getters on every inject.
    this.appComponent = builder.appComponent;
    this.paymentDataProvider = new PaymentDataProvider(builder.appComponent);
    this.authManagerProvider = new AuthManagerProvider(builder.appComponent);
    // DoubleCheck keeps the first view model, so repeated inject calls on one component share it,
    // while each new component from createState gets its own.
    this.viewModelProvider = DoubleCheck.provider(
        AddPaymentViewModelFactory.create(
            builder.paymentModule, paymentDataProvider, authManagerProvider));
  }

  @Override
  public void inject(AddPaymentActivity activity) {
    injectMembers(activity);
  }

  /**
   * The manager, scheduler and navigator are fetched from the app component on each call; only the
   * view model comes through the cached provider.
   */
  private AddPaymentActivity injectMembers(AddPaymentActivity instance) {
    InputMethodManager inputMethodManager = appComponent.getInputMethodManager();
    c_2.a(inputMethodManager, "Cannot return null from a non-@Nullable component method");
    AddPaymentActivity_MembersInjector.injectInputMethodManager(instance, inputMethodManager);
    AddPaymentActivity_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    u scheduler = appComponent.getMainScheduler();
    c_2.a(scheduler, "Cannot return null from a non-@Nullable component method");
    AddPaymentActivity_MembersInjector.injectScheduler(instance, scheduler);
    IntentFactory navigator = appComponent.getIntentFactory();
    c_2.a(navigator, "Cannot return null from a non-@Nullable component method");
    AddPaymentActivity_MembersInjector.injectNavigator(instance, navigator);
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private AddPaymentModule paymentModule;

    private Builder() {
    }

    /**
     * A missing module defaults to a new AddPaymentModule, but a missing app component fails with
     * an IllegalStateException that names AppComponent.
     */
    public AddPaymentComponent build() {
      if (paymentModule == null) {
        this.paymentModule = new AddPaymentModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddPaymentComponent(this);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      c_2.a(appComponent);
      this.appComponent = appComponent;
      return this;
    }
  }

  /**
   * Adapts the app component's repository getter to a Provider; every get() calls the getter again
   * rather than caching.
   */
  private static class PaymentDataProvider implements Provider<AccountPaymentRepository> {
    private final AppComponent appComponent;

    PaymentDataProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountPaymentRepository get() {
      AccountPaymentRepository repository = appComponent.getAccountPaymentRepository();
      c_2.a(repository, "Cannot return null from a non-@Nullable component method");
      return repository;
    }
  }

  /**
   * Same adapter for the auth manager.
   */
  private static class AuthManagerProvider implements Provider<AuthManager> {
    private final AppComponent appComponent;

    AuthManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AuthManager get() {
      AuthManager authManager = appComponent.getAuthManager();
      c_2.a(authManager, "Cannot return null from a non-@Nullable component method");
      return authManager;
    }
  }
}
