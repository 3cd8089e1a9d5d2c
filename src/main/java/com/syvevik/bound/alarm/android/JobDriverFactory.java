/*
 * Supplies the GooglePlayDriver. get() takes a Context from its provider, passes it to
 * JobModule.createDispatcherDriver and fails if the result is null.
 */
package com.syvevik.bound.alarm.android;

import android.content.Context;

import com.firebase.jobdispatcher.GooglePlayDriver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JobDriverFactory implements Factory<GooglePlayDriver> {
  private final JobModule module;

  private final Provider<Context> contextProvider;

  public JobDriverFactory(JobModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GooglePlayDriver get() {
    // The Context is looked up on each get(), not when the factory is built. This lets the factory
    // be created before a Context exists.
    GooglePlayDriver driver = module.createDispatcherDriver(contextProvider.get());
    Preconditions.checkNotNull(driver, "Cannot return null from a non-@Nullable @Provides method");
    return driver;
  }

  public static Factory<GooglePlayDriver> create(JobModule module, Provider<Context> contextProvider) {
    return new JobDriverFactory(module, contextProvider);
  }
}
