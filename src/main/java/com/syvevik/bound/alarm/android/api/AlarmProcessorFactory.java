package com.syvevik.bound.alarm.android.api;

import com.google.gson.Gson;
import com.syvevik.bound.alarm.android.auth.AuthManager;
import com.syvevik.bound.alarm.android.auth.GoogleAuth;
import com.syvevik.bound.alarm.android.model.AlarmRepo;
import com.syvevik.bound.alarm.android.model.AlarmStore;

import d.a.b_2;
import d.a.c_2;

import e.a.u;

import f.a.a_2;

public final class AlarmProcessorFactory implements b_2<AlarmProcessor> {
  private final ApiModule module;

  private final a_2<LambdaAlarmApi> alarmApiProvider;

  private final a_2<Gson> gsonProvider;

  private final a_2<GoogleAuth> sharedStateProvider;

  private final a_2<AuthManager> clockProvider;

  private final a_2<AlarmRepo> repoProvider;

  private final a_2<AlarmStore> modelProvider;

  private final a_2<u> schedulerProvider;

  private final a_2<u> executorProvider;

  public AlarmProcessorFactory(ApiModule module, a_2<LambdaAlarmApi> alarmApiProvider,
      a_2<Gson> gsonProvider, a_2<GoogleAuth> sharedStateProvider,
      a_2<AuthManager> clockProvider, a_2<AlarmRepo> repoProvider, a_2<AlarmStore> modelProvider,
      a_2<u> schedulerProvider, a_2<u> executorProvider) {
    this.module = module;
    this.alarmApiProvider = alarmApiProvider;
    this.gsonProvider = gsonProvider;
    this.sharedStateProvider = sharedStateProvider;
    this.clockProvider = clockProvider;
    this.repoProvider = repoProvider;
    this.modelProvider = modelProvider;
    this.schedulerProvider = schedulerProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public AlarmProcessor get() {
    AlarmProcessor provided = module.createAlarmProcessor(alarmApiProvider.get(), gsonProvider.get(), sharedStateProvider.get(), clockProvider.get(), repoProvider.get(), modelProvider.get(), schedulerProvider.get(), executorProvider.get());
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static b_2<AlarmProcessor> create(ApiModule module,
      a_2<LambdaAlarmApi> alarmApiProvider, a_2<Gson> gsonProvider,
      a_2<GoogleAuth> sharedStateProvider, a_2<AuthManager> clockProvider,
      a_2<AlarmRepo> repoProvider, a_2<AlarmStore> modelProvider, a_2<u> schedulerProvider,
      a_2<u> executorProvider) {
    return new AlarmProcessorFactory(module, alarmApiProvider, gsonProvider, sharedStateProvider, clockProvider, repoProvider, modelProvider, schedulerProvider, executorProvider);
  }
}
