/*
 * Assembles an AlarmProcessor from eight providers and an ApiModule. get() resolves each provider
 * and passes the values, in a fixed order, to ApiModule.createAlarmProcessor. The orders of the
 * constructor parameters, the fields and the module arguments must stay aligned. schedulerProvider
 * and executorProvider share the type u, so swapping them would still compile. create wires the
 * same inputs through the public constructor.
 */
package com.syvevik.bound.alarm.android.api;

import com.google.gson.Gson;
import com.syvevik.bound.alarm.android.auth.AuthManager;
import com.syvevik.bound.alarm.android.auth.GoogleAuth;
import com.syvevik.bound.alarm.android.model.AlarmRepo;
import com.syvevik.bound.alarm.android.model.AlarmStore;

import d.a.b_2;
import d.a.c_2;

import e.a.u;

import javax.inject.Provider;

public final class AlarmProcessorFactory implements b_2<AlarmProcessor> {
  private final ApiModule module;

  private final Provider<LambdaAlarmApi> alarmApiProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Supplies a GoogleAuth, the third argument to createAlarmProcessor.
   */
  private final Provider<GoogleAuth> sharedStateProvider;

  /**
   * Supplies an AuthManager, passed fourth.
   */
  private final Provider<AuthManager> clockProvider;

  private final Provider<AlarmRepo> repoProvider;

  private final Provider<AlarmStore> modelProvider;

  /**
   * Two providers share the type u. This one fills the seventh module argument and
   * executorProvider fills the eighth, so their position is all that tells them apart.
   */
  private final Provider<u> schedulerProvider;

  private final Provider<u> executorProvider;

  public AlarmProcessorFactory(ApiModule module, Provider<LambdaAlarmApi> alarmApiProvider,
      Provider<Gson> gsonProvider, Provider<GoogleAuth> sharedStateProvider,
      Provider<AuthManager> clockProvider, Provider<AlarmRepo> repoProvider, Provider<AlarmStore> modelProvider,
      Provider<u> schedulerProvider, Provider<u> executorProvider) {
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
    // Java evaluates the arguments left to right, so the providers are queried in field order each
    // time get() runs.
    AlarmProcessor provided = module.createAlarmProcessor(alarmApiProvider.get(), gsonProvider.get(), sharedStateProvider.get(), clockProvider.get(), repoProvider.get(), modelProvider.get(), schedulerProvider.get(), executorProvider.get());
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static b_2<AlarmProcessor> create(ApiModule module,
      Provider<LambdaAlarmApi> alarmApiProvider, Provider<Gson> gsonProvider,
      Provider<GoogleAuth> sharedStateProvider, Provider<AuthManager> clockProvider,
      Provider<AlarmRepo> repoProvider, Provider<AlarmStore> modelProvider, Provider<u> schedulerProvider,
      Provider<u> executorProvider) {
    return new AlarmProcessorFactory(module, alarmApiProvider, gsonProvider, sharedStateProvider, clockProvider, repoProvider, modelProvider, schedulerProvider, executorProvider);
  }
}
