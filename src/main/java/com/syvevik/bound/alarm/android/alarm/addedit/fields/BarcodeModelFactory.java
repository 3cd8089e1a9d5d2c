package com.syvevik.bound.alarm.android.alarm.addedit.fields;

import com.syvevik.bound.alarm.android.alarm.addedit.AlarmSession;
import com.syvevik.bound.alarm.android.model.TutorialPreferences;

import d.a.b_2;
import d.a.c_2;

import f.a.a_2;

public final class BarcodeModelFactory implements b_2<BarcodeFieldViewModel> {
  private final StayUpModule module;

  private final a_2<AlarmSession> addEditProvider;

  private final a_2<TutorialPreferences> stayUpModelProvider;

  public BarcodeModelFactory(StayUpModule module, a_2<AlarmSession> addEditProvider,
      a_2<TutorialPreferences> stayUpModelProvider) {
    this.module = module;
    this.addEditProvider = addEditProvider;
    this.stayUpModelProvider = stayUpModelProvider;
  }

  @Override
  public BarcodeFieldViewModel get() {
    BarcodeFieldViewModel provided = module.provideBarcodeModel(addEditProvider.get(), stayUpModelProvider.get());
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static b_2<BarcodeFieldViewModel> create(StayUpModule module,
      a_2<AlarmSession> addEditProvider, a_2<TutorialPreferences> stayUpModelProvider) {
    return new BarcodeModelFactory(module, addEditProvider, stayUpModelProvider);
  }
}
