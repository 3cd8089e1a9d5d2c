/*
 * Adapts ServiceModule to Dagger's Factory interface: each get asks the module for a
 * ServiceLifecycle and throws if it is null. DaggerAlertServiceComponent obtains it through
 * create.
 */
package com.syvevik.bound.alarm.android.alert.service;

import com.syvevik.bound.alarm.android.ServiceLifecycle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceModuleFactory implements Factory<ServiceLifecycle> {
  private final ServiceModule module;

  public ServiceModuleFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public ServiceLifecycle get() {
    return Preconditions.checkNotNull(module.provideServiceLifecycle(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServiceLifecycle> create(ServiceModule module) {
    return new ServiceModuleFactory(module);
  }
}
