package com.syvevik.bound.alarm.android;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/**
 * A test's reads on the main thread: the store's async queries load on a later turn of the calling thread's looper,
 * so instead of blocking the main thread, the test turns its looper until the answer comes, as a device would.
 */
public final class MainLooper {

  /**
   * Up to 500 turns with 10 ms pauses, about 5 seconds. It returns without failing when done never
   * holds, so the caller's assertion reports the timeout.
   */
  public static void await(BooleanSupplier done) {
    for (int i = 0; i < 500; i++) {
      ShadowLooper.idleMainLooper();
      if (done.getAsBoolean()) {
        return;
      }
      // A short pause between turns gives work from other threads time to post its result.
      LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(10));
    }
  }

  private static <T> TestObserver<T> await(TestObserver<T> observer) {
    await(() -> observer.valueCount() > 0 || observer.isTerminated());
    // A value or a terminal event ends the wait, and any error fails the test here.
    return observer.assertNoErrors();
  }

  public static <T> T first(Observable<T> source) {
    // take(1) makes the observer terminate after the first value.
    return await(source.take(1).test()).assertValueCount(1).values().get(0);
  }

  public static <T> T get(Maybe<T> source) {
    List<T> values = await(source.test()).assertComplete().values();
    // An empty Maybe completes with no value and gives null.
    return values.isEmpty() ? null : values.get(0);
  }

  public static void await(Completable source) {
    await(source.test()).assertComplete();
  }
}
