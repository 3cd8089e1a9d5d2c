/* Minified name of RxJava 2's io.reactivex.Scheduler in the product's build: wraps a real Scheduler and hands each call to it. */
package e.a;

import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

public class u extends Scheduler {
  private final Scheduler scheduler;

  public u(Scheduler scheduler) {
    this.scheduler = scheduler;
  }

  @Override
  public Worker createWorker() {
    return scheduler.createWorker();
  }

  @Override
  public long now(TimeUnit unit) {
    return scheduler.now(unit);
  }
}
