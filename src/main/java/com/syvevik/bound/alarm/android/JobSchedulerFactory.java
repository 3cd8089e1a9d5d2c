/*
 * Supplies the app's JobScheduler. get() takes a FirebaseJobDispatcher from its provider and
 * passes it to JobModule.provideJobScheduler, rejecting null. With the driver and dispatcher
 * factories this forms a chain from Context to driver to dispatcher to scheduler, with each step
 * resolved at get() time.
 */
package com.syvevik.bound.alarm.android;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.syvevik.bound.alarm.android.util.JobScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JobSchedulerFactory implements Factory<JobScheduler> {
  private final JobModule module;

  private final Provider<FirebaseJobDispatcher> dispatcherProvider;

  public JobSchedulerFactory(JobModule module, Provider<FirebaseJobDispatcher> dispatcherProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public JobScheduler get() {
    JobScheduler jobScheduler = module.provideJobScheduler(dispatcherProvider.get());
    Preconditions.checkNotNull(jobScheduler, "Cannot return null from a non-@Nullable @Provides method");
    return jobScheduler;
  }

  /**
   * Returns the same object as the constructor, but typed as Factory, so callers depend only on
   * the interface.
   */
  public static Factory<JobScheduler> create(JobModule module,
      Provider<FirebaseJobDispatcher> dispatcherProvider) {
    return new JobSchedulerFactory(module, dispatcherProvider);
  }
}
