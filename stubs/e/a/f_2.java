/* Minified name of RxJava 2's io.reactivex.CompletableSource in the product's build. */
package e.a;

import io.reactivex.CompletableSource;

public interface f_2 extends CompletableSource {
}
