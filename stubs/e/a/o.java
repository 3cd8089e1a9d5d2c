/* Minified name of RxJava 2's io.reactivex.Observable in the product's build: an adapter that hands each call to the real Observable. */
package e.a;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import java.util.concurrent.Callable;

public class o<T> extends Observable<T> implements r<T> {
  private final ObservableSource<T> source;

  protected o(ObservableSource<T> source) {
    this.source = source;
  }

  public static <T> o<T> wrap(ObservableSource<T> source) {
    return source instanceof o ? (o<T>) source : new o<>(source);
  }

  @Override
  protected void subscribeActual(Observer<? super T> observer) {
    source.subscribe(observer);
  }

  public static <T, D> o<T> a(Callable<? extends D> resource, e.a.c.h<? super D, ? extends r<? extends T>> create, e.a.c.e_2<? super D> dispose) {
    return new o<>(using(resource, create, dispose));
  }

  public static <T> o<T> b(T item) {
    return new o<>(just(item));
  }

  public static <T> o<T> c() {
    return new o<>(empty());
  }

  public final o<T> b(e.a.c.j<? super T> predicate) {
    return new o<>(filter(predicate));
  }

  public final <R> o<R> c(e.a.c.h<? super T, ? extends r<? extends R>> mapper) {
    return new o<>(flatMap(mapper));
  }

  public final o<T> d(long count) {
    return new o<>(take(count));
  }

  public final l<T> e() {
    return new l<>(firstElement());
  }

  public final <R> o<R> f(e.a.c.h<? super T, ? extends R> mapper) {
    return new o<>(map(mapper));
  }

  public final o<T> k() {
    return new o<>(share());
  }
}
