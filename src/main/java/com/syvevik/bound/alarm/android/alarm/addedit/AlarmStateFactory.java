/*
 * Factory for the add/edit AlarmSession. Each get() reads analytics and the alarm controller from
 * its providers and passes both to AddEditModule.createState, which constructs a new session every
 * time. A null from the module becomes an exception.
 */
package com.syvevik.bound.alarm.android.alarm.addedit;

import com.syvevik.bound.alarm.android.analytics.Analytics;
import com.syvevik.bound.alarm.android.model.AlarmController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlarmStateFactory implements Factory<AlarmSession> {
  private final AddEditModule module;

  private final Provider<Analytics> contextProvider;

  private final Provider<AlarmController> alarmProvider;

  public AlarmStateFactory(AddEditModule module, Provider<Analytics> contextProvider,
      Provider<AlarmController> alarmProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.alarmProvider = alarmProvider;
  }

  public static Factory<AlarmSession> create(AddEditModule module,
      Provider<Analytics> contextProvider, Provider<AlarmController> alarmProvider) {
    return new AlarmStateFactory(module, contextProvider, alarmProvider);
  }

  @Override public AlarmSession get() {
    // Both providers are queried on every call, so any work their get() does repeats each time a
    // session is requested.
    AlarmSession provided = module.createState(contextProvider.get(), alarmProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
