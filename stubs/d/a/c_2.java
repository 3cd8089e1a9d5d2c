/* Minified name of Dagger's dagger.internal.Preconditions in the product's build: hands each call to the real one. */
package d.a;

import dagger.internal.Preconditions;

public final class c_2 {
  private c_2() {
  }

  public static <T> T a(T reference) {
    return Preconditions.checkNotNull(reference);
  }

  public static <T> T a(T reference, String errorMessage) {
    return Preconditions.checkNotNull(reference, errorMessage);
  }
}
