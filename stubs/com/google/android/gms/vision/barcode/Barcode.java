/* Google Play services Vision stand-in: Barcode, the value class of one detected barcode. */
package com.google.android.gms.vision.barcode;

import android.graphics.Rect;

public class Barcode {
  /** rawValue */
  public final String b;

  private final Rect boundingBox;

  public Barcode(String rawValue, Rect boundingBox) {
    this.b = rawValue;
    this.boundingBox = boundingBox;
  }

  public Barcode(String rawValue) {
    this(rawValue, new Rect());
  }

  public Rect getBoundingBox() {
    return boundingBox;
  }
}
