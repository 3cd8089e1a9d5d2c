/* Minified name of Parceler's org.parceler.Parcels in the product's build: hands each call to the real one. */
package org.parceler;

import android.os.Parcelable;

public final class A {
  private A() {
  }

  public static Parcelable a(Object input) {
    return Parcels.wrap(input);
  }

  public static <T> T a(Parcelable input) {
    return Parcels.unwrap(input);
  }
}
