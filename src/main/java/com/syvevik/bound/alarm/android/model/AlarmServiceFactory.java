package com.syvevik.bound.alarm.android.model;

import com.syvevik.bound.alarm.android.analytics.Analytics;
import com.syvevik.bound.alarm.android.api.DeviceStateProvider;
import com.syvevik.bound.alarm.android.api.AlarmProcessor;
import com.syvevik.bound.alarm.android.api.SyncManager;
import com.syvevik.bound.alarm.android.api.setup.AlarmSetupManager;
import com.syvevik.bound.alarm.android.sync.AlarmSyncServiceStarter;

import d.a.b_2;
import d.a.c_2;

import f.a.a_2;

public final class AlarmServiceFactory implements b_2<AlarmController> {
  private final ModelModule module;
  private final a_2<AlarmProcessor> apiProvider;
  private final a_2<AlarmSetupManager> setupProvider;
  private final a_2<SyncManager> clientProvider;
  private final a_2<TutorialPreferences> preferencesProvider;
  private final a_2<AlarmRepo> repositoryProvider;
  private final a_2<AlarmSyncServiceStarter> syncProvider;
  private final a_2<DeviceStateProvider> apiServiceProvider;
  private final a_2<Analytics> analyticsProvider;

  public AlarmServiceFactory(ModelModule module, a_2<AlarmProcessor> apiProvider, a_2<AlarmSetupManager> setupProvider, a_2<SyncManager> clientProvider, a_2<TutorialPreferences> preferencesProvider, a_2<AlarmRepo> repositoryProvider, a_2<AlarmSyncServiceStarter> syncProvider, a_2<DeviceStateProvider> apiServiceProvider, a_2<Analytics> analyticsProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.setupProvider = setupProvider;
    this.clientProvider = clientProvider;
    this.preferencesProvider = preferencesProvider;
    this.repositoryProvider = repositoryProvider;
    this.syncProvider = syncProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AlarmController get() {
    AlarmController provided = module.provideAlarmService(apiProvider.get(), setupProvider.get(), clientProvider.get(), preferencesProvider.get(), repositoryProvider.get(), syncProvider.get(), apiServiceProvider.get(), analyticsProvider.get());
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static b_2<AlarmController> create(ModelModule module, a_2<AlarmProcessor> apiProvider, a_2<AlarmSetupManager> setupProvider, a_2<SyncManager> clientProvider, a_2<TutorialPreferences> preferencesProvider, a_2<AlarmRepo> repositoryProvider, a_2<AlarmSyncServiceStarter> syncProvider, a_2<DeviceStateProvider> apiServiceProvider, a_2<Analytics> analyticsProvider) {
    return new AlarmServiceFactory(module, apiProvider, setupProvider, clientProvider, preferencesProvider, repositoryProvider, syncProvider, apiServiceProvider, analyticsProvider);
  }
}
