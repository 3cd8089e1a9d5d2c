package com.syvevik.bound.alarm.android.util;

import com.syvevik.bound.alarm.android.data.RealmProvider;

/**
 * The Realm provider under the name the app's wiring gives it.
 */
public class FeatureFlags extends RealmProvider {
}
