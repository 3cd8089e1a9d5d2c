/* Minified name of RxJava 2's io.reactivex.functions.BiFunction in the product's build. */
package e.a.c;

import io.reactivex.functions.BiFunction;

public interface b_2<T1, T2, R> extends BiFunction<T1, T2, R> {
}
