/* Minified name of RxJava 2's io.reactivex.functions.Function in the product's build. */
package e.a.c;

import io.reactivex.functions.Function;

public interface h<T, R> extends Function<T, R> {
}
