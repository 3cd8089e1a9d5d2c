/* Minified name of RxJava 2's io.reactivex.functions.Action in the product's build. */
package e.a.c;

import io.reactivex.functions.Action;

public interface a_2 extends Action {
}
