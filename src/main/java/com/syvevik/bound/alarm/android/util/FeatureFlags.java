package com.syvevik.bound.alarm.android.util;

import io.realm.H;

/**
 * Opens the app's Realm for a component that keeps it for its lifetime.
 */
public class FeatureFlags {

    public H openRealm() {
        return H.q();
    }
}
