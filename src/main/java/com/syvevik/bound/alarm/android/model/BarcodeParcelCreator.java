/*
 * Recreates Barcode$$Parcelable wrappers from a Parcel, giving each read a new IdentityCollection
 * so references are tracked only within that one read, and allocates arrays of the requested size.
 */
package com.syvevik.bound.alarm.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class BarcodeParcelCreator implements Parcelable.Creator<Barcode$$Parcelable> {
  @Override public Barcode$$Parcelable createFromParcel(Parcel parcel) {
    return new Barcode$$Parcelable(Barcode$$Parcelable.read(parcel, new IdentityCollection()));
  }

  @Override public Barcode$$Parcelable[] newArray(int size) {
    return new Barcode$$Parcelable[size];
  }
}
