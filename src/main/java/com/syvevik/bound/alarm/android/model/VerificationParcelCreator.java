/*
 * Recreates Verification$$Parcelable wrappers from a Parcel, giving each read a new
 * IdentityCollection so references are resolved only within that read, and allocates arrays of the
 * requested size.
 */
package com.syvevik.bound.alarm.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class VerificationParcelCreator implements Parcelable.Creator<Verification$$Parcelable> {
  @Override public Verification$$Parcelable createFromParcel(Parcel parcel) {
    return new Verification$$Parcelable(Verification$$Parcelable.read(parcel, new IdentityCollection()));
  }

  @Override public Verification$$Parcelable[] newArray(int size) {
    return new Verification$$Parcelable[size];
  }
}
