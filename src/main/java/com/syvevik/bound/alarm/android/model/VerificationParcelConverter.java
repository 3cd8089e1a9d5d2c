package com.syvevik.bound.alarm.android.model;

import android.os.Parcel;

import io.realm.O;

import org.parceler.A;
import org.parceler.a.d_2;

public class VerificationParcelConverter extends d_2<Verification, O<Verification>> {

  @Override
  public void b(Verification input, Parcel parcel) {
    parcel.writeParcelable(A.a(input), 0);
  }

  @Override
  public O<Verification> a() {
    return new O<>();
  }

  @Override
  public Verification b(Parcel parcel) {
    return A.a(parcel.readParcelable(Verification.class.getClassLoader()));
  }
}
