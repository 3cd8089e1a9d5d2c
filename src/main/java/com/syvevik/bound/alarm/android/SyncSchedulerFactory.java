/*
 * Creates a SyncScheduler on each get by giving JobModule.provideSyncScheduler the current
 * JobScheduler and WorkManager from their providers. The factory keeps only the module and the two
 * providers, so every call reaches the module again.
 */
package com.syvevik.bound.alarm.android;

import androidx.work.WorkManager;
import com.syvevik.bound.alarm.android.api.jobs.SyncScheduler;
import com.syvevik.bound.alarm.android.util.JobScheduler;

import d.a.b_2;
import d.a.c_2;
import javax.inject.Provider;

public final class SyncSchedulerFactory implements b_2<SyncScheduler> {
  private final JobModule module;
  private final Provider<JobScheduler> jobSchedulerProvider;
  private final Provider<WorkManager> workManagerProvider;

  public SyncSchedulerFactory(JobModule module, Provider<JobScheduler> jobSchedulerProvider, Provider<WorkManager> workManagerProvider) {
    this.module = module;
    this.jobSchedulerProvider = jobSchedulerProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public SyncScheduler get() {
    // JobScheduler is drawn before WorkManager, and the module's result passes through c_2.a with
    // a null-return message.
    return c_2.a(module.provideSyncScheduler(jobSchedulerProvider.get(), workManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<SyncScheduler> create(JobModule module, Provider<JobScheduler> jobSchedulerProvider, Provider<WorkManager> workManagerProvider) {
    return new SyncSchedulerFactory(module, jobSchedulerProvider, workManagerProvider);
  }
}
