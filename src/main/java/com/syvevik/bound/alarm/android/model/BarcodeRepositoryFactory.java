/*
 * Supplies BarcodeRepository instances. Each get call fetches a BarcodeStore and
 * TutorialPreferences from their providers and passes them to
 * ModelModule.provideBarcodeRepository. The result is checked by c_2.a with a non-null message
 * before it is returned.
 */
package com.syvevik.bound.alarm.android.model;

import d.a.b_2;
import d.a.c_2;

import javax.inject.Provider;

public final class BarcodeRepositoryFactory implements b_2<BarcodeRepository> {
  private final ModelModule module;
  private final Provider<BarcodeStore> settingsStoreProvider;
  private final Provider<TutorialPreferences> preferencesProvider;

  public BarcodeRepositoryFactory(ModelModule module, Provider<BarcodeStore> settingsStoreProvider, Provider<TutorialPreferences> preferencesProvider) {
    this.module = module;
    this.settingsStoreProvider = settingsStoreProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BarcodeRepository get() {
    // Both providers are asked on every call, so whether repositories share a store or preferences
    // depends on how those providers are set up.
    BarcodeRepository provided = module.provideBarcodeRepository(settingsStoreProvider.get(), preferencesProvider.get());
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static b_2<BarcodeRepository> create(ModelModule module, Provider<BarcodeStore> settingsStoreProvider, Provider<TutorialPreferences> preferencesProvider) {
    return new BarcodeRepositoryFactory(module, settingsStoreProvider, preferencesProvider);
  }
}
