/* Minified name of RxJava 2's io.reactivex.SingleSource in the product's build. */
package e.a;

import io.reactivex.SingleSource;

public interface x<T> extends SingleSource<T> {
}
