/*
 * Lets Parceler parcel a collection of Verification held in O: each item is wrapped and written as
 * a Parcelable, then read back with Verification's class loader and unwrapped into a fresh O from
 * createCollection.
 */
package com.syvevik.bound.alarm.android.model;

import android.os.Parcel;

import io.realm.O;

import org.parceler.Parcels;
import org.parceler.converter.CollectionParcelConverter;

public class VerificationParcelConverter extends CollectionParcelConverter<Verification, O<Verification>> {

  @Override
  public void itemToParcel(Verification input, Parcel parcel) {
    parcel.writeParcelable(Parcels.wrap(input), 0);
  }

  @Override
  public O<Verification> createCollection() {
    return new O<>();
  }

  @Override
  public Verification itemFromParcel(Parcel parcel) {
    return Parcels.unwrap(parcel.readParcelable(Verification.class.getClassLoader()));
  }
}
