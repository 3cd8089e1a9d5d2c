/*
 * Returns a notification builder on the low-importance sync channel and passes it the
 * stat_notify_sync drawable. On Android O and later a channel must exist before it is used, so
 * each createBuilder call registers it first. Creating a channel that already exists does not add
 * a second one.
 */
package com.syvevik.bound.alarm.android.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.n;

import com.syvevik.bound.alarm.android.R;

/**
 * Builders for the notification that the alarm sync shows while it runs in the foreground.
 */
public class NotificationFactory {
    static final String SYNC_CHANNEL_ID = "sync_channel";

    private final Context context;

    public NotificationFactory(Context context) {
        this.context = context;
    }

    public n.c_2 createBuilder() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(SYNC_CHANNEL_ID,
                    context.getString(R.string.notif_setting_alarms), NotificationManager.IMPORTANCE_LOW));
        }
        n.c_2 builder = new n.c_2(context, SYNC_CHANNEL_ID);
        builder.c(android.R.drawable.stat_notify_sync);
        return builder;
    }
}
