package com.syvevik.bound.alarm.android.api;

import com.google.gson.Gson;
import com.syvevik.bound.alarm.android.api.setup.AlarmSetupManager;
import com.syvevik.bound.alarm.android.api.setup.LambdaAlarmSetupApi;
import com.syvevik.bound.alarm.android.api.setup.SetupRequestFactory;
import com.syvevik.bound.alarm.android.auth.AuthManager;
import com.syvevik.bound.alarm.android.auth.GoogleAuth;
import com.syvevik.bound.alarm.android.preferences.AlarmPreferences;
import com.syvevik.bound.alarm.android.model.AlarmRepo;
import com.syvevik.bound.alarm.android.model.AlarmStore;

import d.a.b_2;
import d.a.c_2;

import e.a.u;

import f.a.a_2;

public final class SetupProcessorFactory implements b_2<AlarmSetupManager> {
  private final ApiModule module;

  private final a_2<DeviceStateProvider> setupContextProvider;

  private final a_2<LambdaAlarmSetupApi> setupApiProvider;

  private final a_2<SetupRequestFactory> setupFlowProvider;

  private final a_2<Gson> gsonProvider;

  private final a_2<GoogleAuth> sharedStateProvider;

  private final a_2<AuthManager> clockProvider;

  private final a_2<AlarmProcessor> alarmProcessorProvider;

  private final a_2<AlarmStore> modelProvider;

  private final a_2<AlarmRepo> repoProvider;

  private final a_2<AlarmPreferences> preferencesProvider;

  private final a_2<u> schedulerProvider;

  private final a_2<u> executorProvider;

  public SetupProcessorFactory(ApiModule module,
      a_2<DeviceStateProvider> setupContextProvider, a_2<LambdaAlarmSetupApi> setupApiProvider,
      a_2<SetupRequestFactory> setupFlowProvider, a_2<Gson> gsonProvider,
      a_2<GoogleAuth> sharedStateProvider, a_2<AuthManager> clockProvider,
      a_2<AlarmProcessor> alarmProcessorProvider, a_2<AlarmStore> modelProvider,
      a_2<AlarmRepo> repoProvider, a_2<AlarmPreferences> preferencesProvider,
      a_2<u> schedulerProvider, a_2<u> executorProvider) {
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
    AlarmSetupManager provided = module.createSetupProcessor(setupContextProvider.get(), setupApiProvider.get(), setupFlowProvider.get(), gsonProvider.get(), sharedStateProvider.get(), clockProvider.get(), alarmProcessorProvider.get(), modelProvider.get(), repoProvider.get(), preferencesProvider.get(), schedulerProvider.get(), executorProvider.get());
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static b_2<AlarmSetupManager> create(ApiModule module,
      a_2<DeviceStateProvider> setupContextProvider,
      a_2<LambdaAlarmSetupApi> setupApiProvider, a_2<SetupRequestFactory> setupFlowProvider,
      a_2<Gson> gsonProvider, a_2<GoogleAuth> sharedStateProvider,
      a_2<AuthManager> clockProvider, a_2<AlarmProcessor> alarmProcessorProvider,
      a_2<AlarmStore> modelProvider, a_2<AlarmRepo> repoProvider,
      a_2<AlarmPreferences> preferencesProvider, a_2<u> schedulerProvider,
      a_2<u> executorProvider) {
    return new SetupProcessorFactory(module, setupContextProvider, setupApiProvider, setupFlowProvider, gsonProvider, sharedStateProvider, clockProvider, alarmProcessorProvider, modelProvider, repoProvider, preferencesProvider, schedulerProvider, executorProvider);
  }
}
