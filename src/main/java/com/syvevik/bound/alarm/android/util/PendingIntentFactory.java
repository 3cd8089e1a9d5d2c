package com.syvevik.bound.alarm.android.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Pending intents that open the app's screens from notifications and the system's alarm clock.
 */
public class PendingIntentFactory {
    private final Context context;

    public PendingIntentFactory(Context context) {
        this.context = context;
    }

    public PendingIntent create(int requestCode, Intent intent, int flags) {
        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }
}
