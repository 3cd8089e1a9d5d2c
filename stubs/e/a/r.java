/* Minified name of RxJava 2's io.reactivex.ObservableSource in the product's build. */
package e.a;

import io.reactivex.ObservableSource;

public interface r<T> extends ObservableSource<T> {
}
