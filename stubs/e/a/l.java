/* Minified name of RxJava 2's io.reactivex.Maybe in the product's build: an adapter that hands each call to the real Maybe. */
package e.a;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;

public class l<T> extends Maybe<T> {
  private final MaybeSource<T> source;

  l(MaybeSource<T> source) {
    this.source = source;
  }

  @Override
  protected void subscribeActual(MaybeObserver<? super T> observer) {
    source.subscribe(observer);
  }
}
