/*
 * Hands out the WorkManager that JobModule provides, through a factory bound to one module; each
 * get() call goes back to the module, so nothing is cached here.
 */
package com.syvevik.bound.alarm.android;

import androidx.work.WorkManager;

import d.a.b_2;
import d.a.c_2;

public final class WorkManagerFactory implements b_2<WorkManager> {
  private final JobModule module;

  public WorkManagerFactory(JobModule module) {
    this.module = module;
  }

  @Override
  public WorkManager get() {
    return c_2.a(module.provideWorkManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<WorkManager> create(JobModule module) {
    return new WorkManagerFactory(module);
  }
}
