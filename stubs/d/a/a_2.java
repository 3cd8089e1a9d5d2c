/* Minified name of Dagger's dagger.internal.DoubleCheck in the product's build: hands each call to the real one. */
package d.a;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class a_2 {
  private a_2() {
  }

  public static <T> Provider<T> a(Provider<T> delegate) {
    return DoubleCheck.provider(delegate);
  }
}
