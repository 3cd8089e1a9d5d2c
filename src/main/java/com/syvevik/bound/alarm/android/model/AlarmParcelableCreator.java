/*
 * Android's Parcelable.Creator behind Alarm$$Parcelable.CREATOR: createFromParcel rebuilds the
 * Alarm with a fresh IdentityCollection and wraps it, and newArray allocates an empty array of the
 * requested length.
 */
package com.syvevik.bound.alarm.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;

final class AlarmParcelableCreator implements Parcelable.Creator<Alarm$$Parcelable> {
    AlarmParcelableCreator() {
    }

    @Override // android.os.Parcelable.Creator
    public Alarm$$Parcelable createFromParcel(Parcel parcel) {
        return new Alarm$$Parcelable(Alarm$$Parcelable.read(parcel, new IdentityCollection()));
    }

    @Override // android.os.Parcelable.Creator
    public Alarm$$Parcelable[] newArray(int i) {
        return new Alarm$$Parcelable[i];
    }
}
