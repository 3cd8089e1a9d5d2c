/* Minified name of RxJava 2's io.reactivex.Maybe in the product's build: an adapter that hands each call to the real Maybe. */
package e.a;

import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.functions.Action;

public class l<T> extends Maybe<T> {
  private final MaybeSource<T> source;

  l(MaybeSource<T> source) {
    this.source = source;
  }

  @Override
  protected void subscribeActual(MaybeObserver<? super T> observer) {
    source.subscribe(observer);
  }

  public final l<T> a(e.a.c.j<? super T> predicate) {
    return new l<>(filter(predicate));
  }

  public final b_2 a(e.a.c.h<? super T, ? extends CompletableSource> mapper) {
    return new b_2(flatMapCompletable(mapper));
  }

  public final l<T> a(Action onFinally) {
    return new l<>(doFinally(onFinally));
  }

  public final l<T> a(u scheduler) {
    return new l<>(observeOn(scheduler));
  }

  public final b_2 b() {
    return new b_2(ignoreElement());
  }

  public final <R> l<R> b(e.a.c.h<? super T, ? extends R> mapper) {
    return new l<>(map(mapper));
  }

  public final l<T> b(u scheduler) {
    return new l<>(subscribeOn(scheduler));
  }

  public final o<T> c() {
    return new o<>(toObservable());
  }
}
