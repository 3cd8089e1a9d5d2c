/*
 * Builds AlarmController instances on demand from a ModelModule and eight Providers, one for each
 * dependency of the controller. Each get call asks every provider for its value at that moment and
 * hands all eight to ModelModule.provideAlarmController in a fixed order. The result is passed to
 * c_2.a together with a message about non-null @Provides methods before it is returned. The static
 * create method does nothing beyond calling the constructor.
 */
package com.syvevik.bound.alarm.android.model;

import com.syvevik.bound.alarm.android.analytics.Analytics;
import com.syvevik.bound.alarm.android.api.DeviceStateProvider;
import com.syvevik.bound.alarm.android.api.AlarmProcessor;
import com.syvevik.bound.alarm.android.api.SyncManager;
import com.syvevik.bound.alarm.android.api.setup.AlarmSetupManager;
import com.syvevik.bound.alarm.android.sync.AlarmSyncServiceStarter;

import d.a.b_2;
import d.a.c_2;

import javax.inject.Provider;

public final class AlarmControllerFactory implements b_2<AlarmController> {
  /**
   * Module whose provideAlarmController method does the real construction; this factory only
   * gathers the arguments for it.
   */
  private final ModelModule module;
  private final Provider<AlarmProcessor> apiProvider;
  private final Provider<AlarmSetupManager> setupProvider;
  private final Provider<SyncManager> clientProvider;
  private final Provider<TutorialPreferences> preferencesProvider;
  private final Provider<AlarmRepo> repositoryProvider;
  private final Provider<AlarmSyncServiceStarter> syncProvider;
  private final Provider<DeviceStateProvider> apiServiceProvider;
  private final Provider<Analytics> analyticsProvider;

  public AlarmControllerFactory(ModelModule module, Provider<AlarmProcessor> apiProvider, Provider<AlarmSetupManager> setupProvider, Provider<SyncManager> clientProvider, Provider<TutorialPreferences> preferencesProvider, Provider<AlarmRepo> repositoryProvider, Provider<AlarmSyncServiceStarter> syncProvider, Provider<DeviceStateProvider> apiServiceProvider, Provider<Analytics> analyticsProvider) {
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
    // Argument order must follow provideAlarmController's parameter list: processor, setup
    // manager, sync manager, tutorial preferences, repo, sync service starter, device state
    // provider, analytics. All eight types differ, so a swapped argument would not compile.
    AlarmController provided = module.provideAlarmController(apiProvider.get(), setupProvider.get(), clientProvider.get(), preferencesProvider.get(), repositoryProvider.get(), syncProvider.get(), apiServiceProvider.get(), analyticsProvider.get());
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Returns the new factory typed as b_2<AlarmController>, so callers see only that interface and
   * not the concrete class.
   */
  public static b_2<AlarmController> create(ModelModule module, Provider<AlarmProcessor> apiProvider, Provider<AlarmSetupManager> setupProvider, Provider<SyncManager> clientProvider, Provider<TutorialPreferences> preferencesProvider, Provider<AlarmRepo> repositoryProvider, Provider<AlarmSyncServiceStarter> syncProvider, Provider<DeviceStateProvider> apiServiceProvider, Provider<Analytics> analyticsProvider) {
    return new AlarmControllerFactory(module, apiProvider, setupProvider, clientProvider, preferencesProvider, repositoryProvider, syncProvider, apiServiceProvider, analyticsProvider);
  }
}
