/*
 * Assigns each dependency to the matching package-visible field of AlertService, with one static
 * setter per field. DaggerAlertServiceComponent calls them all from injectAlertService, which
 * AlertService.onCreate triggers. The setters do no null checks; the component checks every value
 * first, except the service lifecycle, whose factory checks it instead.
 */
package com.syvevik.bound.alarm.android.alert.service;

import com.syvevik.bound.alarm.android.ActivityTracker;
import com.syvevik.bound.alarm.android.IntentFactory;
import com.syvevik.bound.alarm.android.ServiceLifecycle;
import com.syvevik.bound.alarm.android.PowerHelper;
import com.syvevik.bound.alarm.android.alert.AlarmCountdown;
import com.syvevik.bound.alarm.android.alert.AlarmNotifier;
import com.syvevik.bound.alarm.android.alert.AlarmRinger;
import com.syvevik.bound.alarm.android.alert.VerificationChecker;
import com.syvevik.bound.alarm.android.analytics.Analytics;
import com.syvevik.bound.alarm.android.util.AlarmPreferences;
import com.syvevik.bound.alarm.android.data.RealmProvider;
import com.syvevik.bound.alarm.android.model.AlarmController;
import com.syvevik.bound.alarm.android.model.TutorialPreferences;

import d.b_2;

import e.a.u;

public final class AlertServiceMembersInjector implements b_2<AlertService> {
  public static void injectActivityTracker(AlertService instance, ActivityTracker activityTracker) {
    instance.activityTracker = activityTracker;
  }

  /**
   * The AlarmPreferences instance goes into errorHandler, which AlertService uses only for
   * logException calls.
   */
  public static void injectErrorHandler(AlertService instance, AlarmPreferences errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectRealmProvider(AlertService instance, RealmProvider realmProvider) {
    instance.realmProvider = realmProvider;
  }

  public static void injectAnalytics(AlertService instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectServiceLifecycle(AlertService instance,
      ServiceLifecycle serviceLifecycle) {
    // The value comes from the component's cached provider, so it stays the same for the life of
    // one component.
    instance.serviceLifecycle = serviceLifecycle;
  }

  public static void injectIntentFactory(AlertService instance, IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  public static void injectNotifier(AlertService instance, AlarmNotifier notifier) {
    instance.notifier = notifier;
  }

  public static void injectWakeLockManager(AlertService instance,
      PowerHelper wakeLockManager) {
    instance.wakeLockManager = wakeLockManager;
  }

  public static void injectRinger(AlertService instance, AlarmRinger ringer) {
    instance.ringer = ringer;
  }

  public static void injectTicker(AlertService instance, AlarmCountdown ticker) {
    instance.ticker = ticker;
  }

  public static void injectVerificationHandler(AlertService instance,
      VerificationChecker verificationHandler) {
    instance.verificationHandler = verificationHandler;
  }

  public static void injectAlarmManager(AlertService instance, AlarmController alarmManager) {
    instance.alarmManager = alarmManager;
  }

  public static void injectTutorialPreferences(AlertService instance,
      TutorialPreferences tutorialPreferences) {
    instance.tutorialPreferences = tutorialPreferences;
  }

  public static void injectScheduler(AlertService instance, u scheduler) {
    // Receives the component's main scheduler; AlertService observes the verification results on
    // it.
    instance.scheduler = scheduler;
  }
}
