package com.syvevik.bound.alarm.android.data;

import io.realm.Realm;

/**
 * Opens the app's Realm; the caller closes it.
 */
public class RealmProvider {

    public Realm openRealm() {
        return new Realm();
    }
}
