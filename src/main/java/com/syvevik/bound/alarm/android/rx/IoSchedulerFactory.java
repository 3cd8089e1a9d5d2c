/*
 * Each get returns module.provideIoScheduler() passed through c_2.a with the @Provides message;
 * create wraps a new factory around the module.
 */
package com.syvevik.bound.alarm.android.rx;

import e.a.u;

import d.a.b_2;
import d.a.c_2;

public final class IoSchedulerFactory implements b_2<u> {
  private final RxModule module;

  public IoSchedulerFactory(RxModule module) {
    this.module = module;
  }

  @Override
  public u get() {
    return c_2.a(module.provideIoScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<u> create(RxModule module) {
    return new IoSchedulerFactory(module);
  }
}
