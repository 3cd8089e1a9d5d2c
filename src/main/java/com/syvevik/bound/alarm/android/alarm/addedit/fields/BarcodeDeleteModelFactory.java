/*
 * Builds a ValueEditorViewModel on demand by taking an AlarmController and a BarcodeRepository
 * from their providers and passing both to StayUpModule.provideBarcodeDeleteModel. The providers
 * are only stored at construction and are read afresh on every get call, so whether two calls
 * share dependencies depends on what each Provider returns.
 */
package com.syvevik.bound.alarm.android.alarm.addedit.fields;

import com.syvevik.bound.alarm.android.model.AlarmController;
import com.syvevik.bound.alarm.android.model.BarcodeRepository;

import d.a.b_2;
import d.a.c_2;

import javax.inject.Provider;

public final class BarcodeDeleteModelFactory implements b_2<ValueEditorViewModel> {
  private final StayUpModule module;

  private final Provider<AlarmController> alarmProvider;

  private final Provider<BarcodeRepository> settingsProvider;

  public BarcodeDeleteModelFactory(StayUpModule module, Provider<AlarmController> alarmProvider,
      Provider<BarcodeRepository> settingsProvider) {
    this.module = module;
    this.alarmProvider = alarmProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public ValueEditorViewModel get() {
    // The controller is fetched before the repository, matching the parameter order of
    // provideBarcodeDeleteModel; no AlarmSession is involved here.
    ValueEditorViewModel provided = module.provideBarcodeDeleteModel(alarmProvider.get(), settingsProvider.get());
    // The result goes through c_2.a together with the non-null message before it is returned.
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Static entry point that does the same as the constructor but hands the factory back typed as
   * b_2 of ValueEditorViewModel.
   */
  public static b_2<ValueEditorViewModel> create(StayUpModule module,
      Provider<AlarmController> alarmProvider, Provider<BarcodeRepository> settingsProvider) {
    return new BarcodeDeleteModelFactory(module, alarmProvider, settingsProvider);
  }
}
