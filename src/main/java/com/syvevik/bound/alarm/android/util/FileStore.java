package com.syvevik.bound.alarm.android.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Makes the pending intents that open the app's screens from notifications.
 */
public class FileStore {

    private final Context context;

    public FileStore(Context context) {
        this.context = context;
    }

    public PendingIntent create(int requestCode, Intent intent, int flags) {
        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }
}
