/* Minified name of RxJava 2's io.reactivex.disposables.CompositeDisposable in the product's build: wraps a real one and hands each call to it. */
package e.a.b;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class a_2 implements Disposable {
  private final CompositeDisposable disposables;

  public a_2(Disposable... disposables) {
    this.disposables = new CompositeDisposable(disposables);
  }

  public void a() {
    disposables.clear();
  }

  public boolean a(Disposable... added) {
    return disposables.addAll(added);
  }

  public boolean b(Disposable added) {
    return disposables.add(added);
  }

  @Override
  public void dispose() {
    disposables.dispose();
  }

  @Override
  public boolean isDisposed() {
    return disposables.isDisposed();
  }
}
