/* Minified name of RxJava 2's io.reactivex.CompletableEmitter in the product's build: hands each call to the real emitter. */
package e.a;

import io.reactivex.CompletableEmitter;

public final class d {
  private final CompletableEmitter emitter;

  d(CompletableEmitter emitter) {
    this.emitter = emitter;
  }

  public void a(Throwable error) {
    emitter.onError(error);
  }

  public void d() {
    emitter.onComplete();
  }
}
