/* Minified name of RxJava 2's io.reactivex.functions.Function3 in the product's build: its minified apply, a(...), handed on as the real apply. */
package e.a.c;

import io.reactivex.functions.Function3;

public interface f_2<T1, T2, T3, R> extends Function3<T1, T2, T3, R> {
  R a(T1 t1, T2 t2, T3 t3) throws Exception;

  @Override
  default R apply(T1 t1, T2 t2, T3 t3) throws Exception {
    return a(t1, t2, t3);
  }
}
