/*
 * Flattens a Barcode into a Parcel and rebuilds it, with the same identity-key scheme as the Alarm
 * wrapper. write sends the key and then wifi, latitude, name, value and longitude, and read
 * consumes exactly that order, so both must change together. A repeated instance in one pass is
 * written as its key alone.
 */
package com.syvevik.bound.alarm.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Barcode$$Parcelable implements Parcelable, ParcelWrapper<Barcode> {

    public static final Parcelable.Creator<Barcode$$Parcelable> CREATOR = new BarcodeParcelCreator();
    private Barcode barcode$$0;

    public Barcode$$Parcelable(Barcode barcode) {
        this.barcode$$0 = barcode;
    }

    /**
     * A key already completed returns the stored Barcode; a key that is only reserved ends reading
     * with ParcelerRuntimeException.
     */
    public static Barcode read(Parcel parcel, IdentityCollection identityMap) {
        int readInt = parcel.readInt();
        if (identityMap.containsKey(readInt)) {
            if (!identityMap.isReserved(readInt)) {
                return (Barcode) identityMap.get(readInt);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        int reservation = identityMap.reserve();
        Barcode barcode = new Barcode();
        identityMap.put(reservation, barcode);
        barcode.realmSet$wifi(parcel.readString());
        // Doubles are read with readDouble to match writeDouble; pairing them with a different
        // width would shift every later field.
        barcode.realmSet$latitude(parcel.readDouble());
        barcode.realmSet$name(parcel.readString());
        barcode.realmSet$value(parcel.readString());
        barcode.realmSet$longitude(parcel.readDouble());
        identityMap.put(readInt, barcode);
        return barcode;
    }

    public static void write(Barcode barcode, Parcel parcel, int i, IdentityCollection identityMap) {
        // -1 means this Barcode is not yet in identityMap, so a new key is written, followed by
        // all five fields.
        int identity = identityMap.getKey(barcode);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(barcode));
        parcel.writeString(barcode.realmGet$wifi());
        parcel.writeDouble(barcode.realmGet$latitude());
        parcel.writeString(barcode.realmGet$name());
        parcel.writeString(barcode.realmGet$value());
        parcel.writeDouble(barcode.realmGet$longitude());
    }

    public int describeContents() {
        return 0;
    }

    public Barcode getParcel() {
        return this.barcode$$0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        write(this.barcode$$0, parcel, i, new IdentityCollection());
    }
}
