/*
 * Flattens an Alarm into an Android Parcel and rebuilds it from one. write emits an identity key
 * and then every persisted field in one fixed order, and read consumes the same order, so the two
 * lists must change together. The IdentityCollection lets an instance already written in the same
 * pass be sent as its key alone, and lets read hand back the instance it already built for that
 * key.
 */
package com.syvevik.bound.alarm.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Alarm$$Parcelable implements Parcelable, ParcelWrapper<Alarm> {

    public static final Parcelable.Creator<Alarm$$Parcelable> CREATOR = new AlarmParcelableCreator();
    private Alarm alarm$$0;

    public Alarm$$Parcelable(Alarm alarm) {
        this.alarm$$0 = alarm;
    }

    /**
     * Example: a key already completed in identityMap returns that Alarm without reading further;
     * a key that is only reserved means the object is still being built, and reading stops with an
     * exception.
     */
    public static Alarm read(Parcel parcel, IdentityCollection identityMap) {
        int readInt = parcel.readInt();
        if (identityMap.containsKey(readInt)) {
            if (!identityMap.isReserved(readInt)) {
                return (Alarm) identityMap.get(readInt);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // A slot is reserved and filled before any field is read; the key taken from the parcel is
        // bound only after the last field.
        int reservation = identityMap.reserve();
        Alarm alarm = new Alarm();
        identityMap.put(reservation, alarm);
        alarm.realmSet$nextAlarmTime(parcel.readLong());
        alarm.realmSet$repeatDays(parcel.readInt());
        alarm.realmSet$draftCostInDollars(parcel.readInt());
        alarm.realmSet$nextSetupTime(parcel.readLong());
        // Booleans travel as ints, 1 for true and 0 for false; any value other than 1 reads back
        // as false.
        alarm.realmSet$isDraft(parcel.readInt() == 1);
        alarm.realmSet$editId(parcel.readInt());
        alarm.realmSet$title(parcel.readString());
        alarm.realmSet$verifications((RealmList) new VerificationParcelConverter().fromParcel(parcel));
        alarm.realmSet$minute(parcel.readInt());
        alarm.realmSet$vibrateEnabled(parcel.readInt() == 1);
        alarm.realmSet$costInDollars(parcel.readInt());
        alarm.realmSet$isEnabled(parcel.readInt() == 1);
        alarm.realmSet$isLocked(parcel.readInt() == 1);
        alarm.realmSet$hourOfDay(parcel.readInt());
        alarm.realmSet$serverTime(parcel.readLong());
        alarm.realmSet$id(parcel.readInt());
        alarm.realmSet$ringtoneUri(parcel.readString());
        alarm.realmSet$updatedAt(parcel.readLong());
        identityMap.put(readInt, alarm);
        return alarm;
    }

    public static void write(Alarm alarm, Parcel parcel, int i, IdentityCollection identityMap) {
        // getKey returns -1 for an Alarm not yet written in this pass; otherwise only its key is
        // written and no fields follow.
        int identity = identityMap.getKey(alarm);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(alarm));
        parcel.writeLong(alarm.realmGet$nextAlarmTime());
        parcel.writeInt(alarm.realmGet$repeatDays());
        parcel.writeInt(alarm.realmGet$draftCostInDollars());
        parcel.writeLong(alarm.realmGet$nextSetupTime());
        parcel.writeInt(alarm.realmGet$isDraft() ? 1 : 0);
        parcel.writeInt(alarm.realmGet$editId());
        parcel.writeString(alarm.realmGet$title());
        new VerificationParcelConverter().toParcel(alarm.realmGet$verifications(), parcel);
        parcel.writeInt(alarm.realmGet$minute());
        parcel.writeInt(alarm.realmGet$vibrateEnabled() ? 1 : 0);
        parcel.writeInt(alarm.realmGet$costInDollars());
        parcel.writeInt(alarm.realmGet$isEnabled() ? 1 : 0);
        parcel.writeInt(alarm.realmGet$isLocked() ? 1 : 0);
        parcel.writeInt(alarm.realmGet$hourOfDay());
        parcel.writeLong(alarm.realmGet$serverTime());
        parcel.writeInt(alarm.realmGet$id());
        parcel.writeString(alarm.realmGet$ringtoneUri());
        parcel.writeLong(alarm.realmGet$updatedAt());
    }

    public int describeContents() {
        return 0;
    }

    public Alarm getParcel() {
        return this.alarm$$0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // A fresh IdentityCollection per call means repeated instances are shared only within one
        // top-level write.
        write(this.alarm$$0, parcel, i, new IdentityCollection());
    }
}
