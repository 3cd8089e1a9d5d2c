/*
 * Assembles the AlarmSetupManager, the factory here with the most inputs, by resolving twelve
 * providers and passing them in a fixed order to ApiModule.createSetupProcessor. One input is an
 * AlarmProcessor, the type AlarmProcessorFactory builds. Producing a setup manager can therefore
 * also run that processor's own chain, whenever its provider builds a new one. The field,
 * constructor and module argument orders must stay aligned, and swapping the two u providers would
 * still compile.
 */
package com.syvevik.bound.alarm.android.api;

import com.google.gson.Gson;
import com.syvevik.bound.alarm.android.api.setup.AlarmSetupManager;
import com.syvevik.bound.alarm.android.api.setup.LambdaAlarmSetupApi;
import com.syvevik.bound.alarm.android.api.setup.SetupRequestFactory;
import com.syvevik.bound.alarm.android.auth.AuthManager;
import com.syvevik.bound.alarm.android.auth.GoogleAuth;
import com.syvevik.bound.alarm.android.util.AlarmPreferences;
import com.syvevik.bound.alarm.android.model.AlarmRepo;
import com.syvevik.bound.alarm.android.model.AlarmStore;

import d.a.b_2;
import d.a.c_2;

import e.a.u;

import javax.inject.Provider;

public final class SetupProcessorFactory implements b_2<AlarmSetupManager> {
  private final ApiModule module;

  /**
   * Supplies a DeviceStateProvider, the first module argument.
   */
  private final Provider<DeviceStateProvider> setupContextProvider;

  private final Provider<LambdaAlarmSetupApi> setupApiProvider;

  /**
   * Supplies a SetupRequestFactory, passed third after the setup API.
   */
  private final Provider<SetupRequestFactory> setupFlowProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<GoogleAuth> sharedStateProvider;

  private final Provider<AuthManager> clockProvider;

  /**
   * Supplies an AlarmProcessor, the type AlarmProcessorFactory produces; it is passed seventh.
   */
  private final Provider<AlarmProcessor> alarmProcessorProvider;

  /**
   * AlarmStore comes before AlarmRepo here, the reverse of AlarmProcessorFactory's order. Copying
   * argument lists between the two needs care.
   */
  private final Provider<AlarmStore> modelProvider;

  private final Provider<AlarmRepo> repoProvider;

  private final Provider<AlarmPreferences> preferencesProvider;

  /**
   * Two providers of type u fill the last two module arguments, and only their position
   * distinguishes them.
   */
  private final Provider<u> schedulerProvider;

  private final Provider<u> executorProvider;

  public SetupProcessorFactory(ApiModule module,
      Provider<DeviceStateProvider> setupContextProvider, Provider<LambdaAlarmSetupApi> setupApiProvider,
      Provider<SetupRequestFactory> setupFlowProvider, Provider<Gson> gsonProvider,
      Provider<GoogleAuth> sharedStateProvider, Provider<AuthManager> clockProvider,
      Provider<AlarmProcessor> alarmProcessorProvider, Provider<AlarmStore> modelProvider,
      Provider<AlarmRepo> repoProvider, Provider<AlarmPreferences> preferencesProvider,
      Provider<u> schedulerProvider, Provider<u> executorProvider) {
    this.module = module;
    this.setupContextProvider = setupContextProvider;
    this.setupApiProvider = setupApiProvider;
    this.setupFlowProvider = setupFlowProvider;
    this.gsonProvider = gsonProvider;
    this.sharedStateProvider = sharedStateProvider;
    this.clockProvider = clockProvider;
    this.alarmProcessorProvider = alarmProcessorProvider;
    this.modelProvider = modelProvider;
    this.repoProvider = repoProvider;
    this.preferencesProvider = preferencesProvider;
    this.schedulerProvider = schedulerProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public AlarmSetupManager get() {
    // Arguments are evaluated left to right, so all twelve providers are queried in field order on
    // every get() call, and each may build its own chain of dependencies.
    AlarmSetupManager provided = module.createSetupProcessor(setupContextProvider.get(), setupApiProvider.get(), setupFlowProvider.get(), gsonProvider.get(), sharedStateProvider.get(), clockProvider.get(), alarmProcessorProvider.get(), modelProvider.get(), repoProvider.get(), preferencesProvider.get(), schedulerProvider.get(), executorProvider.get());
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static b_2<AlarmSetupManager> create(ApiModule module,
      Provider<DeviceStateProvider> setupContextProvider,
      Provider<LambdaAlarmSetupApi> setupApiProvider, Provider<SetupRequestFactory> setupFlowProvider,
      Provider<Gson> gsonProvider, Provider<GoogleAuth> sharedStateProvider,
      Provider<AuthManager> clockProvider, Provider<AlarmProcessor> alarmProcessorProvider,
      Provider<AlarmStore> modelProvider, Provider<AlarmRepo> repoProvider,
      Provider<AlarmPreferences> preferencesProvider, Provider<u> schedulerProvider,
      Provider<u> executorProvider) {
    return new SetupProcessorFactory(module, setupContextProvider, setupApiProvider, setupFlowProvider, gsonProvider, sharedStateProvider, clockProvider, alarmProcessorProvider, modelProvider, repoProvider, preferencesProvider, schedulerProvider, executorProvider);
  }
}
