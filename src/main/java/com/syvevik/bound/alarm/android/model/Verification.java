/*
 * The public getBarcode, setBarcode and setTimeInSeconds go through the realmGet$ and realmSet$
 * methods, which read and write the barcode and timeInSeconds fields. timeInSeconds has no plain
 * getter and is read only through realmGet$timeInSeconds.
 */
package com.syvevik.bound.alarm.android.model;

import io.realm.T;
import io.realm.internal.t;
import io.realm.na;

/**
 * Represents a verification step for an alarm, optionally tied to a barcode.
 */
public class Verification extends T implements na {

  /**
   * Holds the same string as the name of the barcode field below, so code that names that field by
   * string must change along with it.
   */
  public static final String BARCODE_FIELD = "barcode";

  public Barcode barcode;
  public int timeInSeconds;

  public Verification() {
    if (this instanceof t) {
      ((t) this).a();
    }
  }

  public Barcode getBarcode() {
    return realmGet$barcode();
  }

  public void setBarcode(Barcode value) {
    realmSet$barcode(value);
  }

  public void setTimeInSeconds(int value) {
    realmSet$timeInSeconds(value);
  }

  @Override
  public Barcode realmGet$barcode() {
    return barcode;
  }

  @Override
  public int realmGet$timeInSeconds() {
    return timeInSeconds;
  }

  @Override
  public void realmSet$barcode(Barcode barcode) {
    this.barcode = barcode;
  }

  @Override
  public void realmSet$timeInSeconds(int timeInSeconds) {
    this.timeInSeconds = timeInSeconds;
  }

}
