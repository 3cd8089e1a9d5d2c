/* Minified name of RxJava 2's io.reactivex.Completable in the product's build: an adapter that hands each call to the real Completable. */
package e.a;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.CompletableSource;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.concurrent.Callable;

public class b_2 extends Completable {
  private final CompletableSource source;

  b_2(CompletableSource source) {
    this.source = source;
  }

  @Override
  protected void subscribeActual(CompletableObserver observer) {
    source.subscribe(observer);
  }

  public static b_2 a(CompletableOnSubscribe source) {
    return new b_2(create(source));
  }

  public static b_2 a(Callable<?> callable) {
    return new b_2(fromCallable(callable));
  }

  public static b_2 a(CompletableSource... sources) {
    return new b_2(concatArray(sources));
  }

  public static b_2 d(Action action) {
    return new b_2(fromAction(action));
  }

  public final b_2 a(CompletableSource next) {
    return new b_2(andThen(next));
  }

  public final <T> v<T> a(SingleSource<T> next) {
    return new v<>(andThen(next));
  }

  public final <T> o<T> a(r<T> next) {
    return new o<>(andThen(next));
  }

  public final b_2 a(e.a.c.e_2<? super Throwable> onError) {
    return new b_2(doOnError(onError));
  }

  public final b_2 a(Action onFinally) {
    return new b_2(doFinally(onFinally));
  }

  public final Disposable a(Action onComplete, e.a.c.e_2<? super Throwable> onError) {
    return subscribe(onComplete, onError);
  }

  public final b_2 a(long times) {
    return new b_2(retry(times));
  }

  public final b_2 a(e.a.c.h<? super Throwable, ? extends CompletableSource> resume) {
    return new b_2(onErrorResumeNext(resume));
  }

  public final b_2 a(u scheduler) {
    return new b_2(observeOn(scheduler));
  }

  public final b_2 b(u scheduler) {
    return new b_2(subscribeOn(scheduler));
  }

  public final <T> v<T> b(Callable<? extends T> completionValue) {
    return new v<>(toSingle(completionValue));
  }

  public final b_2 b(Action onComplete) {
    return new b_2(doOnComplete(onComplete));
  }

  public final b_2 c() {
    return new b_2(onErrorComplete());
  }

  public final b_2 c(Action onTerminate) {
    return new b_2(doOnTerminate(onTerminate));
  }

  public final Disposable e(Action onComplete) {
    return subscribe(onComplete);
  }
}
