/*
 * Factory for the add/edit view model. Each get() takes a session and an alarm controller from its
 * providers and hands them to AddEditModule.createEditor. A null result is rejected with an
 * exception.
 */
package com.syvevik.bound.alarm.android.alarm.addedit;

import com.syvevik.bound.alarm.android.model.AlarmController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlarmEditorFactory implements Factory<AddEditAlarmViewModel> {
  private final AddEditModule module;

  private final Provider<AlarmSession> stateProvider;

  private final Provider<AlarmController> alarmProvider;

  public AlarmEditorFactory(AddEditModule module, Provider<AlarmSession> stateProvider,
      Provider<AlarmController> alarmProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
    this.alarmProvider = alarmProvider;
  }

  public static Factory<AddEditAlarmViewModel> create(AddEditModule module,
      Provider<AlarmSession> stateProvider, Provider<AlarmController> alarmProvider) {
    return new AlarmEditorFactory(module, stateProvider, alarmProvider);
  }

  @Override public AddEditAlarmViewModel get() {
    // The view model gets whatever session the provider returns. Whether it shares that session
    // with the presenter depends on how the session provider is scoped.
    AddEditAlarmViewModel provided = module.createEditor(stateProvider.get(), alarmProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
