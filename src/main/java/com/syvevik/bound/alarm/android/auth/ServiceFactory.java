/*
 * Dagger factory that builds an AuthManager by passing six dependencies to
 * AuthProvidersModule.provideAuthManager. Each get call reads every provider afresh and calls the
 * module again, so any caching is left to the module or to a wrapper around this factory. A null
 * from the module makes checkNotNull throw a NullPointerException carrying the message below.
 */
package com.syvevik.bound.alarm.android.auth;

import com.syvevik.bound.alarm.android.analytics.Analytics;
import com.syvevik.bound.alarm.android.api.LambdaAuthClient;
import com.syvevik.bound.alarm.android.util.AlarmPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import e.a.u;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<AuthManager> {
  private final AuthProvidersModule module;

  private final Provider<AppCredentialsProvider> sourceProvider;

  private final Provider<AlarmPreferences> dataProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<LambdaAuthClient> clientProvider;

  private final Provider<LoginSkipPreferences> helperProvider;

  private final Provider<u> schedulerProvider;

  public ServiceFactory(
      AuthProvidersModule module,
      Provider<AppCredentialsProvider> sourceProvider,
      Provider<AlarmPreferences> dataProvider,
      Provider<Analytics> analyticsProvider,
      Provider<LambdaAuthClient> clientProvider,
      Provider<LoginSkipPreferences> helperProvider,
      Provider<u> schedulerProvider) {
    this.module = module;
    this.sourceProvider = sourceProvider;
    this.dataProvider = dataProvider;
    this.analyticsProvider = analyticsProvider;
    this.clientProvider = clientProvider;
    this.helperProvider = helperProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Static entry point used in place of the constructor; it only forwards the same seven
   * arguments.
   */
  public static Factory<AuthManager> create(
      AuthProvidersModule module,
      Provider<AppCredentialsProvider> sourceProvider,
      Provider<AlarmPreferences> dataProvider,
      Provider<Analytics> analyticsProvider,
      Provider<LambdaAuthClient> clientProvider,
      Provider<LoginSkipPreferences> helperProvider,
      Provider<u> schedulerProvider) {
    return new ServiceFactory(module, sourceProvider, dataProvider, analyticsProvider, clientProvider, helperProvider, schedulerProvider);
  }

  @Override
  public AuthManager get() {
    // Providers are resolved here rather than in the constructor, so dependencies are only created
    // when an AuthManager is asked for.
    return Preconditions.checkNotNull(module.provideAuthManager(sourceProvider.get(), dataProvider.get(), analyticsProvider.get(), clientProvider.get(), helperProvider.get(), schedulerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
