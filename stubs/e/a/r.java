/*
 * Minified name of RxJava 2's io.reactivex.ObservableSource in the product's build. Every r here
 * is an Observable, so it also names Observable's subscribe(): with two abstract methods r is not
 * a target for the callers' lambdas, which keeps o's r overloads (takeUntil, concatWith, ...)
 * apart from its function overloads.
 */
package e.a;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

public interface r<T> extends ObservableSource<T> {
  Disposable subscribe();
}
