package com.syvevik.bound.alarm.android.alarm.addedit.fields;

import com.syvevik.bound.alarm.android.alarm.addedit.AlarmSession;
import com.syvevik.bound.alarm.android.model.AlarmController;
import com.syvevik.bound.alarm.android.model.BarcodeRepository;

import d.a.b_2;
import d.a.c_2;

import f.a.a_2;

public final class BarcodeSelectionModelFactory implements b_2<BarcodeListViewModel> {
  private final StayUpModule module;

  private final a_2<AlarmSession> addEditProvider;

  private final a_2<AlarmController> alarmProvider;

  private final a_2<BarcodeRepository> settingsProvider;

  public BarcodeSelectionModelFactory(StayUpModule module,
      a_2<AlarmSession> addEditProvider, a_2<AlarmController> alarmProvider,
      a_2<BarcodeRepository> settingsProvider) {
    this.module = module;
    this.addEditProvider = addEditProvider;
    this.alarmProvider = alarmProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public BarcodeListViewModel get() {
    BarcodeListViewModel provided = module.provideBarcodeSelectionModel(addEditProvider.get(), alarmProvider.get(), settingsProvider.get());
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static b_2<BarcodeListViewModel> create(StayUpModule module,
      a_2<AlarmSession> addEditProvider, a_2<AlarmController> alarmProvider,
      a_2<BarcodeRepository> settingsProvider) {
    return new BarcodeSelectionModelFactory(module, addEditProvider, alarmProvider, settingsProvider);
  }
}
