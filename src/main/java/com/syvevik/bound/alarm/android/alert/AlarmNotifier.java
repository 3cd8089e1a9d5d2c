/*
 * Posts and updates the alarm notifications: a pre-alert for an upcoming alarm with a verify-now
 * action, the ringing alert whose text follows the countdown's formatted time, and a fixed
 * notification for a foreground service. Alarm notifications are keyed by the alarm id, so
 * showing, updating and cancelling the same alarm act on one entry. showAlarm stores the current
 * alarm, and getChannel, updateContent and cancelAlert read it, so showAlarm has to run first.
 */
package com.syvevik.bound.alarm.android.alert;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.collection.SparseArrayCompat;
import androidx.core.app.n;

import c.f.a.a.a.a.c_2;

import com.syvevik.bound.alarm.android.IntentFactory;
import com.syvevik.bound.alarm.android.R;
import com.syvevik.bound.alarm.android.alert.service.AlertServiceLauncher;
import com.syvevik.bound.alarm.android.notification.Notifier;
import com.syvevik.bound.alarm.android.util.PendingIntentFactory;
import com.syvevik.bound.alarm.android.model.Alarm;

public class AlarmNotifier {
  private final Context context;
  private final AlarmCountdown countdown;
  private final AlertServiceLauncher alertService;
  private final IntentFactory intentFactory;
  private final PendingIntentFactory pendingIntentFactory;
  private final Notifier notificationManager;

  /**
   * One builder per alarm id, so countdown updates reuse the builder configured in showAlarm and
   * change only its content text.
   */
  private final SparseArrayCompat<n.c_2> channelCache;
  private final e.a.b.a_2 disposables;

  private Alarm alarm;

  public AlarmNotifier(Context context, AlarmCountdown countdown, AlertServiceLauncher alertService,
      IntentFactory intentFactory, PendingIntentFactory pendingIntentFactory,
      Notifier notificationManager) {
    this.context = context;
    this.countdown = countdown;
    this.alertService = alertService;
    this.intentFactory = intentFactory;
    this.pendingIntentFactory = pendingIntentFactory;
    this.notificationManager = notificationManager;

    this.channelCache = new SparseArrayCompat<>();
    this.disposables = new e.a.b.a_2();
  }

  /**
   * Reads the alarm field, so it requires showAlarm to have set it.
   */
  private n.c_2 getChannel() {
    n.c_2 channel = channelCache.get(alarm.realmGet$id());
    if (channel == null) {
      channel = new n.c_2(context, "alarm_channel");
      channelCache.put(alarm.realmGet$id(), channel);
    }
    return channel;
  }

  /**
   * Cancels by the passed alarm's id only; unlike cancelAlert it leaves the countdown
   * subscriptions running.
   */
  public void dismiss(Alarm alarm) {
    notificationManager.cancel(alarm.realmGet$id());
  }

  public void showAlarm(Alarm alarm) {
    this.alarm = alarm;

    Intent intent = intentFactory.createAlertIntent(context, this.alarm);
    // The alarm id doubles as the request code, so each alarm gets its own PendingIntent and
    // FLAG_UPDATE_CURRENT refreshes its extras instead of adding another.
    PendingIntent alertPendingIntent = pendingIntentFactory.create(this.alarm.realmGet$id(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

    n.c_2 builder = getChannel();
    builder.c(context.getString(R.string.notif_alert_title));
    builder.d(true);
    builder.a(alertPendingIntent, true);
    builder.a(alertPendingIntent);
    applyAlertStyle(builder);

    notificationManager.show(this.alarm.realmGet$id(), builder.a());

    // Each formatted time from the countdown reposts the notification; the subscription stays in
    // disposables until cancelAlert or disposeSubscriptions.
    disposables.b(countdown.getFormattedTime().c(this::updateContent));
  }

  public Notification buildForegroundNotification() {
    Intent intent = intentFactory.createAlarmListIntent(context);
    // Request code 0 is fixed and independent of any alarm id.
    PendingIntent pendingIntent = pendingIntentFactory.create(0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

    n.c_2 builder = notificationManager.newBuilder();
    builder.a(pendingIntent);
    builder.c(context.getString(R.string.notif_foreground_alarm_title));
    builder.b(context.getString(R.string.notif_foreground_alarm_description));

    return builder.a();
  }

  /**
   * Reposting under the same alarm id replaces the shown notification, so updates such as 4:59
   * then 4:58 overwrite one entry.
   */
  private void updateContent(String time) {
    n.c_2 builder = getChannel();
    builder.b(context.getString(R.string.notif_alert_content, time));
    Notification notification = builder.a();
    notificationManager.show(this.alarm.realmGet$id(), notification);
  }

  /**
   * Disposes first so no pending countdown update can repost the notification after it is
   * cancelled.
   */
  public void cancelAlert() {
    disposeSubscriptions();
    notificationManager.cancel(alarm.realmGet$id());
  }

  private void applyAlertStyle(n.c_2 builder) {
    builder.c(R.drawable.stat_notify_alarm);
    builder.a(false);
    builder.c(true);
    builder.a(0L);
    builder.b(true);
    builder.a(4);
    builder.d(1);
    builder.a("alarm");
    builder.b(2);
  }

  /**
   * Uses a fresh builder on the upcoming channel rather than the cached alert builder, so the
   * pre-alert carries none of the alert's content. Both PendingIntents use the alarm id as request
   * code but wrap different intents.
   */
  public void showPreAlert(Alarm alarm) {
    Intent intent = intentFactory.createAlarmListIntent(context);
    PendingIntent pendingIntent = pendingIntentFactory.create(alarm.realmGet$id(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

    Intent preVerifyIntent = intentFactory.createPreVerifyConfirmIntent(context, alarm);
    PendingIntent preVerifyPendingIntent = pendingIntentFactory.create(alarm.realmGet$id(), preVerifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

    n.a_2 preVerifyAction = new n.a_2(0,
        context.getString(R.string.notif_pre_alert_action_verify_now),
        preVerifyPendingIntent);

    n.c_2 builder = new n.c_2(context, "upcoming_channel");
    builder.c(context.getString(R.string.notif_pre_alert_title));
    builder.a(pendingIntent);
    builder.a(preVerifyAction);
    builder.b(c_2.a(alarm.realmGet$hourOfDay(), alarm.realmGet$minute()));
    applyAlertStyle(builder);

    notificationManager.show(alarm.realmGet$id(), builder.a());
  }

  void disposeSubscriptions() {
    disposables.a();
  }
}
