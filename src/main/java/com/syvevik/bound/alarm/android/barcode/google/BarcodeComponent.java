/*
 * Builds the barcode screen's dependency graph from the app-wide AppComponent and injects it into
 * BarcodeCaptureActivity and its NameBarcodeDialog. initialize wires the providers once: small
 * adapters pull the context, BarcodeRepository and VerificationChecker from the app component, and
 * factories around BarcodeModule build BarcodeService and BarcodeViewModel behind DoubleCheck, so
 * each component hands out a single instance of each. Builder.build needs an app component set
 * first.
 */
package com.syvevik.bound.alarm.android.barcode.google;

import android.content.Context;

import com.syvevik.bound.alarm.android.AppComponent;
import com.syvevik.bound.alarm.android.alert.VerificationChecker;
import com.syvevik.bound.alarm.android.alert.service.AlertHelperFactory;
import com.syvevik.bound.alarm.android.alert.service.AlertServiceLauncher;
import com.syvevik.bound.alarm.android.model.BarcodeRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BarcodeComponent implements BarcodeInjector {
  private AppComponent appComponent;

  private Provider<Context> contextProvider;

  private Provider<AlertServiceLauncher> alertServiceProvider;

  private Provider<VerificationChecker> alertManagerProvider;

  private Provider<BarcodeService> viewModelProvider;

  private Provider<BarcodeRepository> modelProvider;

  private Provider<BarcodeViewModel> viewModelFactoryProvider;

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Preferences and the main scheduler come straight from the app component and must be non-null;
   * the view model is the cached BarcodeService.
   */
  private BarcodeCaptureActivity injectBarcodeCaptureActivity(BarcodeCaptureActivity instance) {
    ActivityInjector.injectPreferences(instance, Preconditions.checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectScheduler(instance, Preconditions.checkNotNull(appComponent.getMainScheduler(), "Cannot return null from a non-@Nullable component method"));
    ActivityInjector.injectViewModel(instance, viewModelProvider.get());
    return instance;
  }

  private BarcodeCaptureActivity.NameBarcodeDialog injectNameBarcodeDialog(BarcodeCaptureActivity.NameBarcodeDialog instance) {
    // Every dialog injected by this component gets the same cached BarcodeViewModel.
    DialogInjector.injectViewModel(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private BarcodeComponent(Builder builder) {
    initialize(builder);
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.alertServiceProvider = AlertHelperFactory.create(contextProvider);
    this.alertManagerProvider = new AlertManagerProvider(builder.appComponent);
    // DoubleCheck caches the first instance, so repeated activity injections through this
    // component reuse one BarcodeService.
    this.viewModelProvider = DoubleCheck.provider(BarcodeViewModelProvider.create(builder.module, alertServiceProvider, alertManagerProvider));
    this.modelProvider = new ModelProviderFactory(builder.appComponent);
    this.viewModelFactoryProvider = DoubleCheck.provider(BarcodeViewModelFactory.create(builder.module, modelProvider));
  }

  @Override
  public void injectActivity(final BarcodeCaptureActivity activity) {
    injectBarcodeCaptureActivity(activity);
  }

  @Override
  public void injectDialog(final BarcodeCaptureActivity.NameBarcodeDialog dialog) {
    injectNameBarcodeDialog(dialog);
  }

  public static final class Builder {
    private BarcodeModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A missing module is replaced by a new BarcodeModule, but a missing app component throws
     * IllegalStateException.
     */
    public BarcodeInjector build() {
      if (module == null) {
        this.module = new BarcodeModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new BarcodeComponent(this);
    }

    public Builder setAppComponent(final AppComponent appComponent) {
      // A null argument is rejected here with a NullPointerException rather than later in build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Asks the app component on every get and rejects a null repository.
   */
  private static class ModelProviderFactory implements Provider<BarcodeRepository> {
    private final AppComponent appComponent;

    ModelProviderFactory(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BarcodeRepository get() {
      return Preconditions.checkNotNull(appComponent.getBarcodeRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AlertManagerProvider implements Provider<VerificationChecker> {
    private final AppComponent appComponent;

    AlertManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VerificationChecker get() {
      return Preconditions.checkNotNull(appComponent.getVerificationChecker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
