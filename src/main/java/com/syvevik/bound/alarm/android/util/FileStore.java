package com.syvevik.bound.alarm.android.util;

import android.content.Context;

/**
 * The pending intent factory under the name the app's wiring gives it.
 */
public class FileStore extends PendingIntentFactory {

    public FileStore(Context context) {
        super(context);
    }
}
