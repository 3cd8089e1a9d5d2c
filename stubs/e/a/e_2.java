/* Minified name of RxJava 2's io.reactivex.CompletableOnSubscribe in the product's build. */
package e.a;

public interface e_2 {
  void a(d emitter) throws Exception;
}
