/* Minified name of RxJava 2's io.reactivex.Single in the product's build: an adapter that hands each call to the real Single. */
package e.a;

import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.Callable;

public class v<T> extends Single<T> {
  private final SingleSource<T> source;

  v(SingleSource<T> source) {
    this.source = source;
  }

  @Override
  protected void subscribeActual(SingleObserver<? super T> observer) {
    source.subscribe(observer);
  }

  public static <T> v<T> a(T item) {
    return new v<>(just(item));
  }

  public static <T> v<T> a(Throwable error) {
    return new v<>(error(error));
  }

  public static <T> v<T> b(Callable<? extends T> callable) {
    return new v<>(fromCallable(callable));
  }

  public final <R> v<R> a(e.a.c.h<? super T, ? extends SingleSource<? extends R>> mapper) {
    return new v<>(flatMap(mapper));
  }

  public final l<T> a(e.a.c.j<? super T> predicate) {
    return new l<>(filter(predicate));
  }

  public final v<T> a(e.a.c.e_2<? super T> onSuccess) {
    return new v<>(doOnSuccess(onSuccess));
  }

  public final v<T> a(u scheduler) {
    return new v<>(observeOn(scheduler));
  }

  public final o<T> b() {
    return new o<>(toObservable());
  }

  public final v<T> b(T item) {
    return new v<>(onErrorReturnItem(item));
  }

  public final v<T> b(u scheduler) {
    return new v<>(subscribeOn(scheduler));
  }

  public final b_2 b(e.a.c.h<? super T, ? extends CompletableSource> mapper) {
    return new b_2(flatMapCompletable(mapper));
  }

  public final Disposable b(e.a.c.e_2<? super T> onSuccess) {
    return subscribe(onSuccess);
  }

  public final <R> v<R> c(e.a.c.h<? super T, ? extends R> mapper) {
    return new v<>(map(mapper));
  }
}
