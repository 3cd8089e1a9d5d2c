/*
 * Creates three notification channels once, in the constructor, then posts and cancels
 * notifications by id through NotificationManagerCompat. Channels exist only on Android O and
 * later, so earlier versions skip the setup. newBuilder starts each builder on the low-importance
 * service channel and passes it the stat_notify_alarm drawable.
 */
package com.syvevik.bound.alarm.android.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.n;
import androidx.core.app.NotificationManagerCompat;

import com.syvevik.bound.alarm.android.R;

/**
 * Shows and cancels the app's notifications, on the channels it sets up.
 */
public class Notifier {
  /**
   * The system keeps channel ids. Renaming one creates a new channel, and the old one stays in the
   * user's settings.
   */
  static final String ALARM_CHANNEL = "alarm_channel";
  static final String UPCOMING_CHANNEL = "upcoming_channel";
  static final String SERVICE_CHANNEL = "service_channel";

  private final Context context;
  private final NotificationManager notificationManager;
  private final NotificationManagerCompat notificationManagerCompat;

  public Notifier(Context context, NotificationManager notificationManager, NotificationManagerCompat notificationManagerCompat) {
    this.context = context;
    this.notificationManager = notificationManager;
    this.notificationManagerCompat = notificationManagerCompat;

    createChannels();
  }

  private void createChannels() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;

    // High importance lets the alarm notification appear as a heads-up.
    NotificationChannel alarmChannel = new NotificationChannel(ALARM_CHANNEL,
        context.getString(R.string.notif_channel_alarm), NotificationManager.IMPORTANCE_HIGH);
    // the ringer plays the alarm's own sound
    alarmChannel.setSound(null, null);
    notificationManager.createNotificationChannel(alarmChannel);
    notificationManager.createNotificationChannel(new NotificationChannel(UPCOMING_CHANNEL,
        context.getString(R.string.notif_channel_upcoming), NotificationManager.IMPORTANCE_DEFAULT));
    notificationManager.createNotificationChannel(new NotificationChannel(SERVICE_CHANNEL,
        context.getString(R.string.notif_channel_service), NotificationManager.IMPORTANCE_LOW));
  }

  public n.c_2 newBuilder() {
    n.c_2 builder = new n.c_2(context, SERVICE_CHANNEL);
    builder.c(R.drawable.stat_notify_alarm);
    return builder;
  }

  /**
   * Reusing an id replaces the notification already shown under it; cancel with that id removes
   * it.
   */
  public void show(int id, Notification notification) {
    notificationManagerCompat.notify(id, notification);
  }

  public void cancel(int id) {
    notificationManagerCompat.cancel(id);
  }
}
