/*
 * Supplies a BarcodeService, which is the type ActivityInjector assigns to the activity's
 * viewModel field. On each get it resolves an AlertServiceLauncher and a VerificationChecker from
 * its two providers, then hands both to the module's createBarcodeService.
 */
package com.syvevik.bound.alarm.android.barcode.google;

import com.syvevik.bound.alarm.android.alert.VerificationChecker;
import com.syvevik.bound.alarm.android.alert.service.AlertServiceLauncher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BarcodeViewModelProvider implements Factory<BarcodeService> {
  private final BarcodeModule module;

  private final Provider<AlertServiceLauncher> serviceProvider;

  /**
   * Despite its name, this provider yields the VerificationChecker, which is passed as the second
   * argument.
   */
  private final Provider<VerificationChecker> alertProvider;

  public BarcodeViewModelProvider(
      BarcodeModule module,
      Provider<AlertServiceLauncher> serviceProvider,
      Provider<VerificationChecker> alertProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.alertProvider = alertProvider;
  }

  public static Factory<BarcodeService> create(BarcodeModule module,
      Provider<AlertServiceLauncher> serviceProvider,
      Provider<VerificationChecker> alertProvider) {
    return new BarcodeViewModelProvider(module, serviceProvider, alertProvider);
  }

  @Override
  public BarcodeService get() {
    // The argument order must match createBarcodeService: the launcher first, then the checker. A
    // null result makes checkNotNull throw a NullPointerException.
    return Preconditions.checkNotNull(module.createBarcodeService(serviceProvider.get(), alertProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
