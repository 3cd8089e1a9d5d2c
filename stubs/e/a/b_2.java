/* Minified name of RxJava 2's io.reactivex.Completable in the product's build: an adapter that hands each call to the real Completable. */
package e.a;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;

public class b_2 extends Completable {
  private final CompletableSource source;

  b_2(CompletableSource source) {
    this.source = source;
  }

  @Override
  protected void subscribeActual(CompletableObserver observer) {
    source.subscribe(observer);
  }

  public static b_2 a(e_2 source) {
    return new b_2(create(emitter -> source.a(new d(emitter))));
  }
}
