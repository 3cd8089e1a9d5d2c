/* Minified name of RxJava 2's io.reactivex.Observable in the product's build: an adapter that hands each call to the real Observable. */
package e.a;

import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Function4;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public class o<T> extends Observable<T> implements r<T> {
  private final ObservableSource<T> source;

  protected o(ObservableSource<T> source) {
    this.source = source;
  }

  /**
   * Unlike RxJava's Observable.wrap, which returns any Observable as it is, this returns only an o
   * unchanged and wraps every other source, including a plain Observable, in a new o. It also has
   * no null check: wrap(null) gives an o whose source is null, so the failure comes at subscribe
   * rather than at this call.
   */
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

  public static <T> o<T> a(Callable<? extends T> supplier) {
    return new o<>(fromCallable(supplier));
  }

  public static <T> o<T> a(Iterable<? extends T> items) {
    return new o<>(fromIterable(items));
  }

  public static o<Long> a(long start, long count, long initialDelay, long period, TimeUnit unit, u scheduler) {
    return new o<>(intervalRange(start, count, initialDelay, period, unit, scheduler));
  }

  public static <T1, T2, R> o<R> a(r<? extends T1> first, r<? extends T2> second, BiFunction<? super T1, ? super T2, ? extends R> combiner) {
    return new o<>(combineLatest(first, second, combiner));
  }

  public static <T1, T2, T3, R> o<R> a(r<? extends T1> first, r<? extends T2> second, r<? extends T3> third, Function3<? super T1, ? super T2, ? super T3, ? extends R> combiner) {
    return new o<>(combineLatest(first, second, third, combiner));
  }

  public static <T1, T2, T3, T4, R> o<R> a(r<? extends T1> first, r<? extends T2> second, r<? extends T3> third, r<? extends T4> fourth, Function4<? super T1, ? super T2, ? super T3, ? super T4, ? extends R> combiner) {
    return new o<>(combineLatest(first, second, third, fourth, combiner));
  }

  public static <T> o<T> b(T item) {
    return new o<>(just(item));
  }

  public static <T> o<T> b(r<? extends T> first, r<? extends T> second) {
    return new o<>(merge(first, second));
  }

  public static <T1, T2, R> o<R> b(r<? extends T1> first, r<? extends T2> second, BiFunction<? super T1, ? super T2, ? extends R> zipper) {
    return new o<>(zip(first, second, zipper));
  }

  public static <T> o<T> c() {
    return new o<>(empty());
  }

  public static <T> o<T> i() {
    return new o<>(never());
  }

  public final o<T> a(u scheduler) {
    return new o<>(observeOn(scheduler));
  }

  public final o<o<T>> a(int count, int skip) {
    return new o<>(window(count, skip).map(o::wrap));
  }

  public final o<o<T>> a(long timespan, TimeUnit unit) {
    return new o<>(window(timespan, unit).map(o::wrap));
  }

  public final o<T> a(r<? extends T> other) {
    return new o<>(mergeWith(other));
  }

  public final o<T> a(Action action) {
    return new o<>(doFinally(action));
  }

  public final l<T> a(BiFunction<T, T, T> reducer) {
    return new l<>(reduce(reducer));
  }

  public final v<Boolean> a(e.a.c.j<? super T> predicate) {
    return new v<>(all(predicate));
  }

  public final o<T> a(e.a.c.e_2<? super Throwable> onError) {
    return new o<>(doOnError(onError));
  }

  public final o<T> b() {
    return new o<>(hide());
  }

  public final o<T> b(int count) {
    return new o<>(takeLast(count));
  }

  public final o<T> b(u scheduler) {
    return new o<>(subscribeOn(scheduler));
  }

  public final o<T> b(e.a.c.j<? super T> predicate) {
    return new o<>(filter(predicate));
  }

  public final o<T> b(e.a.c.e_2<? super T> onNext) {
    return new o<>(doOnNext(onNext));
  }

  public final o<T> b(Action onComplete) {
    return new o<>(doOnComplete(onComplete));
  }

  public final o<T> b(r<? extends T> next) {
    return new o<>(concatWith(next));
  }

  public final Disposable c(e.a.c.e_2<? super T> onNext) {
    return subscribe(onNext);
  }

  public final Disposable c(c.d.b.b_2<? super T> relay) {
    return subscribe(relay);
  }

  public final Disposable c(c.d.b.c_2<? super T> relay) {
    return subscribe(relay);
  }

  public final o<T> c(Action onTerminate) {
    return new o<>(doOnTerminate(onTerminate));
  }

  public final o<T> c(T item) {
    return new o<>(onErrorReturnItem(item));
  }

  public final o<T> c(long count) {
    return new o<>(skip(count));
  }

  public final o<T> c(r<?> other) {
    return new o<>(takeUntil(other));
  }

  public final <R> o<R> c(e.a.c.h<? super T, ? extends r<? extends R>> mapper) {
    return new o<>(flatMap(mapper));
  }

  public final o<T> d(long count) {
    return new o<>(take(count));
  }

  public final o<T> d(T item) {
    return new o<>(startWith(item));
  }

  public final b_2 d(e.a.c.h<? super T, ? extends CompletableSource> mapper) {
    return new b_2(flatMapCompletable(mapper));
  }

  public final l<T> e() {
    return new l<>(firstElement());
  }

  public final <U> o<U> e(e.a.c.h<? super T, ? extends Iterable<? extends U>> mapper) {
    return new o<>(flatMapIterable(mapper));
  }

  public final v<T> f() {
    return new v<>(firstOrError());
  }

  public final <R> o<R> f(e.a.c.h<? super T, ? extends R> mapper) {
    return new o<>(map(mapper));
  }

  public final b_2 g() {
    return new b_2(ignoreElements());
  }

  public final l<T> h() {
    return new l<>(lastElement());
  }

  public final o<T> k() {
    return new o<>(share());
  }

  public final v<T> l() {
    return new v<>(singleOrError());
  }

  public final Disposable m() {
    return subscribe();
  }

  public final v<List<T>> n() {
    return new v<>(toList());
  }

  public final o<T> b(BiFunction<T, T, T> accumulator) {
    return new o<>(scan(accumulator));
  }

  public final <R> o<R> a(io.reactivex.ObservableTransformer<? super T, ? extends R> composer) {
    return new o<>(compose(composer));
  }

  /**
   * The returned adapter offers only refCount, so the replay connects on the first subscriber and
   * disconnects once all of them dispose; unlike ConnectableObservable, it gives callers no
   * connect or autoConnect.
   */
  public final e.a.f.a<T> a(int bufferSize) {
    return new e.a.f.a<>(replay(bufferSize));
  }

  public final o<T> a(long delay, TimeUnit unit, u scheduler) {
    return new o<>(delay(delay, unit, scheduler));
  }
}
