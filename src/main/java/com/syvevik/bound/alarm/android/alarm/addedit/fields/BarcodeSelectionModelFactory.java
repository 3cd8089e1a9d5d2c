/*
 * Builds a BarcodeListViewModel on demand from three providers (AlarmSession, AlarmController and
 * BarcodeRepository) by calling StayUpModule.provideBarcodeSelectionModel. Unlike the delete-model
 * factory, this one also needs the session. Each get call reads every provider again, so the
 * factory holds no instance of its own and each call yields whatever the module builds.
 */
package com.syvevik.bound.alarm.android.alarm.addedit.fields;

import com.syvevik.bound.alarm.android.alarm.addedit.AlarmSession;
import com.syvevik.bound.alarm.android.model.AlarmController;
import com.syvevik.bound.alarm.android.model.BarcodeRepository;

import d.a.b_2;
import d.a.c_2;

import javax.inject.Provider;

public final class BarcodeSelectionModelFactory implements b_2<BarcodeListViewModel> {
  private final StayUpModule module;

  private final Provider<AlarmSession> addEditProvider;

  private final Provider<AlarmController> alarmProvider;

  private final Provider<BarcodeRepository> settingsProvider;

  public BarcodeSelectionModelFactory(StayUpModule module,
      Provider<AlarmSession> addEditProvider, Provider<AlarmController> alarmProvider,
      Provider<BarcodeRepository> settingsProvider) {
    this.module = module;
    this.addEditProvider = addEditProvider;
    this.alarmProvider = alarmProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public BarcodeListViewModel get() {
    // The three providers are read in session, controller, repository order, which is the order
    // provideBarcodeSelectionModel declares its parameters.
    BarcodeListViewModel provided = module.provideBarcodeSelectionModel(addEditProvider.get(), alarmProvider.get(), settingsProvider.get());
    // The result passes through c_2.a with the non-null message before it is returned.
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Static twin of the constructor that returns the factory typed as b_2 of BarcodeListViewModel.
   */
  public static b_2<BarcodeListViewModel> create(StayUpModule module,
      Provider<AlarmSession> addEditProvider, Provider<AlarmController> alarmProvider,
      Provider<BarcodeRepository> settingsProvider) {
    return new BarcodeSelectionModelFactory(module, addEditProvider, alarmProvider, settingsProvider);
  }
}
