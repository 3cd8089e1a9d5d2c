/*
 * Builds a VerificationTimerPresenter for dependency injection: each get() takes a fresh
 * AlarmSession and AlarmController from the providers and passes them to
 * StayUpModule.provideTimerModel.
 */
package com.syvevik.bound.alarm.android.alarm.addedit.fields;

import com.syvevik.bound.alarm.android.alarm.addedit.AlarmSession;
import com.syvevik.bound.alarm.android.model.AlarmController;

import d.a.b_2;
import d.a.c_2;

import javax.inject.Provider;

public final class TimerModelFactory implements b_2<VerificationTimerPresenter> {
  private final StayUpModule module;

  private final Provider<AlarmSession> addEditProvider;

  private final Provider<AlarmController> alarmProvider;

  public TimerModelFactory(StayUpModule module, Provider<AlarmSession> addEditProvider,
      Provider<AlarmController> alarmProvider) {
    this.module = module;
    this.addEditProvider = addEditProvider;
    this.alarmProvider = alarmProvider;
  }

  /**
   * Every call asks both providers and the module again; the result goes to c_2.a with a message
   * about null returns before it is returned.
   */
  @Override
  public VerificationTimerPresenter get() {
    VerificationTimerPresenter provided = module.provideTimerModel(addEditProvider.get(), alarmProvider.get());
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Only wraps the constructor, returning the factory as a b_2.
   */
  public static b_2<VerificationTimerPresenter> create(StayUpModule module,
      Provider<AlarmSession> addEditProvider, Provider<AlarmController> alarmProvider) {
    return new TimerModelFactory(module, addEditProvider, alarmProvider);
  }
}
