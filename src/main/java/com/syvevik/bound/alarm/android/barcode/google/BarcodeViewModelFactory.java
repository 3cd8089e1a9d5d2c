/*
 * Supplies a BarcodeViewModel by fetching a BarcodeRepository from modelProvider and passing it to
 * the module's createViewModel. A new lookup and module call happen on every get.
 */
package com.syvevik.bound.alarm.android.barcode.google;

import com.syvevik.bound.alarm.android.model.BarcodeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BarcodeViewModelFactory implements Factory<BarcodeViewModel> {
  private final BarcodeModule module;

  private final Provider<BarcodeRepository> modelProvider;

  public BarcodeViewModelFactory(BarcodeModule module, Provider<BarcodeRepository> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  public static Factory<BarcodeViewModel> create(BarcodeModule module,
      Provider<BarcodeRepository> modelProvider) {
    return new BarcodeViewModelFactory(module, modelProvider);
  }

  @Override
  public BarcodeViewModel get() {
    // The repository is resolved first, then the module builds the view model from it. A null
    // result makes checkNotNull throw with this message.
    return Preconditions.checkNotNull(module.createViewModel(modelProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
