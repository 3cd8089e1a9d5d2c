/*
 * Minified name of RxJava 2's io.reactivex.functions.Predicate in the product's build. It is also an e_2, so
 * that where a minified name stands for both filter and a consumer's call, an implicitly typed lambda that
 * returns a boolean reads as the filter, as the product's build compiled it.
 */
package e.a.c;

import io.reactivex.functions.Predicate;

public interface j<T> extends Predicate<T>, e_2<T> {

  @Override
  default void accept(T value) throws Exception {
    test(value);
  }
}
