/*
 * Provides app-wide objects built around the App it is given: the app itself as Context, a fixed
 * currency, and new trackers, settings, volume controllers, intent factories and notifiers on each
 * call.
 */
package com.syvevik.bound.alarm.android;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;

import androidx.core.app.NotificationManagerCompat;

import com.syvevik.bound.alarm.android.model.TutorialPreferences;
import com.syvevik.bound.alarm.android.notification.Notifier;

import java.util.Currency;

public class AppModule {
  private final App app;

  public AppModule(App app) {
    this.app = app;
  }

  public Context provideContext() {
    // Dependents receive the application object, which lives as long as the process.
    return app;
  }

  public Currency provideCurrency() {
    // Fixed to US dollars whatever the device locale.
    return Currency.getInstance("USD");
  }

  public ActivityTracker provideActivityTracker() {
    // Each call makes a tracker that registers itself with the app and misses activities already
    // started.
    return new ActivityTracker(app);
  }

  public ContextSettings provideContextSettings(Context context) {
    return new ContextSettings(context);
  }

  public AlarmVolumeController provideAlarmVolumeController(ActivityTracker activityTracker,
      AudioManager audioManager, TutorialPreferences tutorialPreferences) {
    return new AlarmVolumeController(activityTracker, audioManager, tutorialPreferences);
  }

  public IntentFactory provideIntentFactory() {
    return new IntentFactory();
  }

  public Notifier provideNotifier(Context context, NotificationManager notificationManager,
      NotificationManagerCompat notificationManagerCompat) {
    return new Notifier(context, notificationManager, notificationManagerCompat);
  }
}
