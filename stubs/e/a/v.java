/* Minified name of RxJava 2's io.reactivex.Single in the product's build: an adapter that hands each call to the real Single. */
package e.a;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

public class v<T> extends Single<T> implements x<T> {
  private final SingleSource<T> source;

  v(SingleSource<T> source) {
    this.source = source;
  }

  public static <T> v<T> wrap(SingleSource<T> source) {
    return source instanceof v ? (v<T>) source : new v<>(source);
  }

  @Override
  protected void subscribeActual(SingleObserver<? super T> observer) {
    source.subscribe(observer);
  }
}
