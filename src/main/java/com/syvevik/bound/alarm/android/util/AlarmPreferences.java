package com.syvevik.bound.alarm.android.util;

import android.util.Log;

/**
 * Reports errors the app recovers from, with the signed-in user they happened to.
 */
public class AlarmPreferences {

    private static final String TAG = "Bound";

    private String userIdentifier;

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public void logException(Throwable error) {
        Log.e(TAG, "Error for user " + userIdentifier, error);
    }
}
