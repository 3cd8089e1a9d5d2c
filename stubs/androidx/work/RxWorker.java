/* Replacement for androidx.work:work-rxjava2's RxWorker (not served at any version): a ListenableWorker whose work is an RxJava 2 Single. */
package androidx.work;

import android.content.Context;

import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class RxWorker extends ListenableWorker {
  private Disposable disposable;

  public RxWorker(Context appContext, WorkerParameters workerParams) {
    super(appContext, workerParams);
  }

  @Override
  public ListenableFuture<Result> startWork() {
    SettableFuture<Result> future = SettableFuture.create();
    // In this stub, cancelling the returned future leaves this subscription running, and only
    // onStopped disposes it; work-rxjava2's RxWorker also disposes it when the future is
    // cancelled.
    disposable = createWork()
        .subscribeOn(getBackgroundScheduler())
        .observeOn(Schedulers.from(getTaskExecutor().getBackgroundExecutor()))
        .subscribe(future::set, future::setException);
    return future;
  }

  protected Scheduler getBackgroundScheduler() {
    return Schedulers.from(getBackgroundExecutor());
  }

  public abstract Single<Result> createWork();

  @Override
  public void onStopped() {
    super.onStopped();
    if (disposable != null) {
      disposable.dispose();
    }
  }
}
