/*
 * Realm model for a named barcode value with latitude, longitude and a wifi string, keyed by name.
 * Its io.realm accessors read and write the public fields, and both constructors let a
 * RealmObjectProxy subclass inject its object context before any value is set.
 */
package com.syvevik.bound.alarm.android.model;

import io.realm.RealmObject;
import io.realm.ha;
import io.realm.internal.RealmObjectProxy;
import io.realm.annotations.PrimaryKey;

public class Barcode extends RealmObject implements ha {
    public static final String LONGITUDE_FIELD = "longitude";
    public static final String LATITUDE_FIELD = "latitude";
    public static final String WIFI_FIELD = "wifi";
    public static final String VALUE_FIELD = "value";
    public static final String NAME_FIELD = "name";
    public String value;
    public double latitude;
    public double longitude;
    @PrimaryKey
    public String name;
    public String wifi;
    /**
     * NONE is one shared unmanaged instance built by the no-argument constructor, with every
     * string null and both coordinates 0.0; changing its fields changes it for every holder.
     */
    public static final Barcode NONE = new Barcode();

    public Barcode(String value, String name) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Values go through realmSet$ after the context step, so a proxy subclass receives them
        // through its overrides.
        realmSet$value(value);
        realmSet$name(name);
    }

    public Barcode() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override // io.realm.ha
    public double realmGet$latitude() {
        return this.latitude;
    }

    @Override // io.realm.ha
    public double realmGet$longitude() {
        return this.longitude;
    }

    @Override // io.realm.ha
    public String realmGet$name() {
        return this.name;
    }

    @Override // io.realm.ha
    public String realmGet$value() {
        return this.value;
    }

    @Override // io.realm.ha
    public String realmGet$wifi() {
        return this.wifi;
    }

    @Override // io.realm.ha
    public void realmSet$latitude(double latitude) {
        this.latitude = latitude;
    }

    @Override // io.realm.ha
    public void realmSet$longitude(double longitude) {
        this.longitude = longitude;
    }

    @Override // io.realm.ha
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override // io.realm.ha
    public void realmSet$value(String value) {
        this.value = value;
    }

    @Override // io.realm.ha
    public void realmSet$wifi(String wifi) {
        this.wifi = wifi;
    }
}
