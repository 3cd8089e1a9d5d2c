package com.syvevik.bound.alarm.android.api;

import com.syvevik.bound.alarm.android.api.jobs.SyncScheduler;
import com.syvevik.bound.alarm.android.api.setup.AlarmSetupManager;
import com.syvevik.bound.alarm.android.auth.AuthManager;
import com.syvevik.bound.alarm.android.auth.GoogleAuth;
import com.syvevik.bound.alarm.android.preferences.AlarmPreferences;
import com.syvevik.bound.alarm.android.model.AlarmStore;

import d.a.b_2;
import d.a.c_2;

import e.a.u;

import f.a.a_2;

public final class AlarmControllerFactory implements b_2<SyncManager> {
  private final ApiModule module;

  private final a_2<GoogleAuth> sharedStateProvider;

  private final a_2<AuthManager> clockProvider;

  private final a_2<AlarmSetupManager> setupProvider;

  private final a_2<AlarmProcessor> alarmProcessorProvider;

  private final a_2<AlarmStore> modelProvider;

  private final a_2<SyncScheduler> jobSchedulerProvider;

  private final a_2<AlarmPreferences> preferencesProvider;

  private final a_2<u> schedulerProvider;

  public AlarmControllerFactory(ApiModule module, a_2<GoogleAuth> sharedStateProvider,
      a_2<AuthManager> clockProvider, a_2<AlarmSetupManager> setupProvider,
      a_2<AlarmProcessor> alarmProcessorProvider, a_2<AlarmStore> modelProvider,
      a_2<SyncScheduler> jobSchedulerProvider, a_2<AlarmPreferences> preferencesProvider,
      a_2<u> schedulerProvider) {
    this.module = module;
    this.sharedStateProvider = sharedStateProvider;
    this.clockProvider = clockProvider;
    this.setupProvider = setupProvider;
    this.alarmProcessorProvider = alarmProcessorProvider;
    this.modelProvider = modelProvider;
    this.jobSchedulerProvider = jobSchedulerProvider;
    this.preferencesProvider = preferencesProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SyncManager get() {
    SyncManager provided = module.createAlarmController(sharedStateProvider.get(), clockProvider.get(), setupProvider.get(), alarmProcessorProvider.get(), modelProvider.get(), jobSchedulerProvider.get(), preferencesProvider.get(), schedulerProvider.get());
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static b_2<SyncManager> create(ApiModule module,
      a_2<GoogleAuth> sharedStateProvider, a_2<AuthManager> clockProvider,
      a_2<AlarmSetupManager> setupProvider, a_2<AlarmProcessor> alarmProcessorProvider,
      a_2<AlarmStore> modelProvider, a_2<SyncScheduler> jobSchedulerProvider,
      a_2<AlarmPreferences> preferencesProvider, a_2<u> schedulerProvider) {
    return new AlarmControllerFactory(module, sharedStateProvider, clockProvider, setupProvider, alarmProcessorProvider, modelProvider, jobSchedulerProvider, preferencesProvider, schedulerProvider);
  }
}
