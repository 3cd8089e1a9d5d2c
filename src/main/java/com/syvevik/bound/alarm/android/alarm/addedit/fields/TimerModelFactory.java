package com.syvevik.bound.alarm.android.alarm.addedit.fields;

import com.syvevik.bound.alarm.android.alarm.addedit.AlarmSession;
import com.syvevik.bound.alarm.android.model.AlarmController;

import d.a.b_2;
import d.a.c_2;

import f.a.a_2;

public final class TimerModelFactory implements b_2<VerificationTimerPresenter> {
  private final StayUpModule module;

  private final a_2<AlarmSession> addEditProvider;

  private final a_2<AlarmController> alarmProvider;

  public TimerModelFactory(StayUpModule module, a_2<AlarmSession> addEditProvider,
      a_2<AlarmController> alarmProvider) {
    this.module = module;
    this.addEditProvider = addEditProvider;
    this.alarmProvider = alarmProvider;
  }

  @Override
  public VerificationTimerPresenter get() {
    VerificationTimerPresenter provided = module.provideTimerModel(addEditProvider.get(), alarmProvider.get());
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static b_2<VerificationTimerPresenter> create(StayUpModule module,
      a_2<AlarmSession> addEditProvider, a_2<AlarmController> alarmProvider) {
    return new TimerModelFactory(module, addEditProvider, alarmProvider);
  }
}
