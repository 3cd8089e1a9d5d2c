/* RxJava 2's io.reactivex.observables.ConnectableObservable as the product's build hands it out from o.a(int) (replay):
   an adapter that wraps the real one. The code never writes this type's name, so its package here is a guess. */
package e.a.f;

import io.reactivex.observables.ConnectableObservable;

import e.a.o;

public final class a<T> {
  private final ConnectableObservable<T> source;

  public a(ConnectableObservable<T> source) {
    this.source = source;
  }

  public o<T> o() {
    return o.wrap(source.refCount());
  }
}
