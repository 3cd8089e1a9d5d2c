/*
 * Converts a Verification to and from an Android Parcel and tracks object identity with an
 * IdentityCollection. An instance that has already been written is sent again as its key alone.
 * For an unseen instance, write sends the key, then the timeInSeconds int, then the nested Barcode
 * through Barcode$$Parcelable. read consumes the parcel in that same order. The wrapper itself
 * just holds one Verification for writeToParcel and getParcel.
 */
package com.syvevik.bound.alarm.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Verification$$Parcelable implements Parcelable, ParcelWrapper<Verification> {
  private Verification verification$$0;

  public static final Parcelable.Creator<Verification$$Parcelable> CREATOR = new VerificationParcelCreator();

  public Verification$$Parcelable(Verification verification$$2) {
    verification$$0 = verification$$2;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // Each top-level write starts with a fresh IdentityCollection, so repeated instances are
    // shared only within that one write.
    write(verification$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(Verification verification$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
    int identity$$1 = identity$$0.getKey(verification$$1);
    // A known instance is written as its key alone; when reading, the key is found already
    // registered and the cached object is returned.
    if (identity$$1 != -1) {
      parcel$$1.writeInt(identity$$1);
    } else {
      identity$$1 = identity$$0.put(verification$$1);
      parcel$$1.writeInt(identity$$1);
      // The field order here must match read: timeInSeconds first, then barcode.
      parcel$$1.writeInt(verification$$1.realmGet$timeInSeconds());
      Barcode$$Parcelable.write(verification$$1.realmGet$barcode(), parcel$$1, flags, identity$$0);
   }
  }

  public static Verification read(Parcel parcel$$2, IdentityCollection identity$$2) {
    int identity$$3 = parcel$$2.readInt();
    if (identity$$2.containsKey(identity$$3)) {
      // A reserved key means the instance is still being built further up the read, so the data
      // points back to it before it is complete, and reading stops with an exception.
      if (identity$$2.isReserved(identity$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (Verification) identity$$2.get(identity$$3);
    }

    // A slot is reserved and filled with the new object before its fields are read. The object is
    // registered under the parcel's own key only after its barcode has been read.
    int identity$$4 = identity$$2.reserve();
    Verification verification$$3 = new Verification();

    identity$$2.put(identity$$4, verification$$3);
    verification$$3.realmSet$timeInSeconds(parcel$$2.readInt());
    verification$$3.realmSet$barcode(Barcode$$Parcelable.read(parcel$$2, identity$$2));
    identity$$2.put(identity$$3, verification$$3);
    return verification$$3;
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so the content flags are 0.
    return 0;
  }

  @Override
  public Verification getParcel() {
    return verification$$0;
  }
}
