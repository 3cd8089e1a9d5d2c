/* Minified name of RxJava 2's io.reactivex.disposables.Disposable in the product's build: wraps a real Disposable and hands each call to it. */
package e.a.b;

import io.reactivex.disposables.Disposable;

public final class b_2 implements Disposable {
  private final Disposable disposable;

  private b_2(Disposable disposable) {
    this.disposable = disposable;
  }

  public static b_2 wrap(Disposable disposable) {
    return disposable instanceof b_2 ? (b_2) disposable : new b_2(disposable);
  }

  @Override
  public void dispose() {
    disposable.dispose();
  }

  @Override
  public boolean isDisposed() {
    return disposable.isDisposed();
  }
}
