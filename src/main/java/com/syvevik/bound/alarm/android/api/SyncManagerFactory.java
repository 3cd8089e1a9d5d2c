/*
 * Supplies SyncManager instances for dependency injection. It holds one Provider per dependency
 * and hands construction to ApiModule.createSyncManager. Nothing is resolved when the factory is
 * built. Each get call asks every provider for a value at that moment, builds a new manager, and
 * hands it to c_2.a with a message about null returns before returning it.
 */
package com.syvevik.bound.alarm.android.api;

import com.syvevik.bound.alarm.android.api.jobs.SyncScheduler;
import com.syvevik.bound.alarm.android.api.setup.AlarmSetupManager;
import com.syvevik.bound.alarm.android.auth.AuthManager;
import com.syvevik.bound.alarm.android.auth.GoogleAuth;
import com.syvevik.bound.alarm.android.util.AlarmPreferences;
import com.syvevik.bound.alarm.android.model.AlarmStore;

import d.a.b_2;
import d.a.c_2;

import e.a.u;

import javax.inject.Provider;

public final class SyncManagerFactory implements b_2<SyncManager> {
  private final ApiModule module;

  /**
   * Despite its name, this supplies the GoogleAuth argument; clockProvider likewise supplies the
   * AuthManager.
   */
  private final Provider<GoogleAuth> sharedStateProvider;

  private final Provider<AuthManager> clockProvider;

  private final Provider<AlarmSetupManager> setupProvider;

  private final Provider<AlarmProcessor> alarmProcessorProvider;

  private final Provider<AlarmStore> modelProvider;

  private final Provider<SyncScheduler> jobSchedulerProvider;

  private final Provider<AlarmPreferences> preferencesProvider;

  /**
   * Supplies the u value, which goes last in the createSyncManager call.
   */
  private final Provider<u> schedulerProvider;

  public SyncManagerFactory(ApiModule module, Provider<GoogleAuth> sharedStateProvider,
      Provider<AuthManager> clockProvider, Provider<AlarmSetupManager> setupProvider,
      Provider<AlarmProcessor> alarmProcessorProvider, Provider<AlarmStore> modelProvider,
      Provider<SyncScheduler> jobSchedulerProvider, Provider<AlarmPreferences> preferencesProvider,
      Provider<u> schedulerProvider) {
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
    // Each provider is queried in the order of createSyncManager's parameters on every call, so a
    // provider that returns new instances yields a different set of dependencies each time get
    // runs.
    SyncManager provided = module.createSyncManager(sharedStateProvider.get(), clockProvider.get(), setupProvider.get(), alarmProcessorProvider.get(), modelProvider.get(), jobSchedulerProvider.get(), preferencesProvider.get(), schedulerProvider.get());
    // The message refers to the non-@Nullable provides contract; the built instance is passed to
    // c_2.a before it is returned.
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Static counterpart of the constructor that takes the providers in the same order and returns
   * the factory typed as b_2<SyncManager>.
   */
  public static b_2<SyncManager> create(ApiModule module,
      Provider<GoogleAuth> sharedStateProvider, Provider<AuthManager> clockProvider,
      Provider<AlarmSetupManager> setupProvider, Provider<AlarmProcessor> alarmProcessorProvider,
      Provider<AlarmStore> modelProvider, Provider<SyncScheduler> jobSchedulerProvider,
      Provider<AlarmPreferences> preferencesProvider, Provider<u> schedulerProvider) {
    return new SyncManagerFactory(module, sharedStateProvider, clockProvider, setupProvider, alarmProcessorProvider, modelProvider, jobSchedulerProvider, preferencesProvider, schedulerProvider);
  }
}
