/*
 * A Dagger Factory for the FirebaseJobDispatcher. Each get() takes a GooglePlayDriver from its
 * provider, passes it to JobModule.provideJobDispatcher and rejects a null result. Nothing is
 * cached, so every call asks the module again.
 */
package com.syvevik.bound.alarm.android;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JobDispatcherFactory implements Factory<FirebaseJobDispatcher> {
  private final JobModule module;

  private final Provider<GooglePlayDriver> driverProvider;

  public JobDispatcherFactory(JobModule module, Provider<GooglePlayDriver> driverProvider) {
    this.module = module;
    this.driverProvider = driverProvider;
  }

  @Override
  public FirebaseJobDispatcher get() {
    FirebaseJobDispatcher dispatcher = module.provideJobDispatcher(driverProvider.get());
    // Throws a NullPointerException with this message if the module returns null, since the
    // provides method is not marked nullable.
    Preconditions.checkNotNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
    return dispatcher;
  }

  public static Factory<FirebaseJobDispatcher> create(JobModule module,
      Provider<GooglePlayDriver> driverProvider) {
    return new JobDispatcherFactory(module, driverProvider);
  }
}
