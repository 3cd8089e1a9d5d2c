/*
 * Supplies three u objects, each built anew on every call around one RxJava scheduler: io, the
 * main thread, or the shared single thread.
 */
package com.syvevik.bound.alarm.android.rx;

import e.a.u;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxModule {

  public u provideIoScheduler() {
    return new u(Schedulers.io());
  }

  public u provideMainScheduler() {
    return new u(AndroidSchedulers.mainThread());
  }

  public u provideExecutorScheduler() {
    return new u(Schedulers.single());
  }
}
