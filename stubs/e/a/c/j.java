/* Minified name of RxJava 2's io.reactivex.functions.Predicate in the product's build. */
package e.a.c;

import io.reactivex.functions.Predicate;

public interface j<T> extends Predicate<T> {
}
