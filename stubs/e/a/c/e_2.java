/* Minified name of RxJava 2's io.reactivex.functions.Consumer in the product's build. */
package e.a.c;

import io.reactivex.functions.Consumer;

public interface e_2<T> extends Consumer<T> {
}
