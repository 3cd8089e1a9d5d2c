/* Minified name of RxJava 2's io.reactivex.Flowable in the product's build: an adapter that hands each call to the real Flowable. */
package e.a;

import io.reactivex.Flowable;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public class h<T> extends Flowable<T> {
  private final Publisher<T> source;

  public h(Publisher<T> source) {
    this.source = source;
  }

  @Override
  protected void subscribeActual(Subscriber<? super T> subscriber) {
    source.subscribe(subscriber);
  }

  public final o<T> b() {
    return new o<>(toObservable());
  }
}
