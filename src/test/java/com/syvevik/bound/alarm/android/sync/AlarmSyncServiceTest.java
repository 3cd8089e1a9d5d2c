/*
 * Checks what AlarmSyncService leaves in Robolectric's AlarmManager after each AlarmController
 * change. Each change starts the service with an intent. runSyncService feeds those intents to one
 * lazily built service until none is left. The tests then read the scheduled alarms: the one
 * carrying AlarmClockInfo is the alert, and the other is the setup alarm. Expected trigger times
 * come from nextTime, which rebuilds the next occurrence of an hour and minute from the current
 * clock.
 */
package com.syvevik.bound.alarm.android.sync;

import static com.syvevik.bound.alarm.android.MainLooper.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.syvevik.bound.alarm.android.App;
import com.syvevik.bound.alarm.android.model.Alarm;
import com.syvevik.bound.alarm.android.model.AlarmController;

import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AlarmSyncServiceTest {
  private App app;
  private AlarmController alarms;
  /**
   * Built on the first intent of a test and reused for the rest of it; JUnit makes a new instance
   * per test, so each test starts with null.
   */
  private ServiceController<AlarmSyncService> service;
  /**
   * Raised before each command so every startCommand gets a new id.
   */
  private int startId;

  @Before
  public void setUp() {
    app = (App) RuntimeEnvironment.getApplication();
    alarms = app.getAppComponent().getAlarmController();
  }

  private ShadowAlarmManager alarmManager() {
    return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
  }

  // runs each intent the app hands to AlarmSyncService, as Android would, until none is left
  private void runSyncService() {
    Intent intent;
    while ((intent = shadowOf(app).getNextStartedService()) != null) {
      if (service == null) {
        service = Robolectric.buildService(AlarmSyncService.class, intent).create();
      }
      // Idling after each command lets work the service posted run, which may start further
      // services for the loop to pick up.
      service.withIntent(intent).startCommand(0, ++startId);
      ShadowLooper.idleMainLooper();
    }
  }

  private Alarm saveAlarm(int hour, int minute) {
    alarms.ensureDraft();
    Alarm draft = first(alarms.getDraftAlarm());
    alarms.setAlarmTime(draft.getId(), hour, minute);
    alarms.saveAlarm(draft);
    runSyncService();
    // Read back by id because saving and syncing fill in values such as the next alarm time.
    return first(alarms.getAlarmById(draft.getId()));
  }

  private long nextTime(int hour, int minute, int daysLater) {
    Calendar now = Calendar.getInstance();
    Calendar next = (Calendar) now.clone();
    next.set(Calendar.HOUR_OF_DAY, hour);
    next.set(Calendar.MINUTE, minute);
    next.set(Calendar.SECOND, 0);
    next.set(Calendar.MILLISECOND, 0);
    // A time that is not after now, including one equal to it, moves to tomorrow. At 08:00, asking
    // for 07:30 gives 07:30 tomorrow; daysLater then adds whole days on top.
    if (!next.after(now)) {
      next.add(Calendar.DAY_OF_YEAR, 1);
    }
    next.add(Calendar.DAY_OF_YEAR, daysLater);
    return next.getTimeInMillis();
  }

  // the alarm clock that starts the alert, with the alert service's start intent
  private ShadowAlarmManager.ScheduledAlarm alertAlarm() {
    for (ShadowAlarmManager.ScheduledAlarm set : alarmManager().getScheduledAlarms()) {
      if (set.getAlarmClockInfo() != null) {
        return set;
      }
    }
    return null;
  }

  @Test
  public void aSavedAlarmIsSetInAlarmManagerAtItsNextTimeWithItsSetupWindowBefore() {
    Alarm alarm = saveAlarm(7, 30);

    ShadowAlarmManager.ScheduledAlarm alert = alertAlarm();
    assertEquals(nextTime(7, 30, 0), alert.getTriggerAtMs());
    assertEquals(alarm.getNextAlarmTime(), alert.getTriggerAtMs());
    Intent start = shadowOf(alert.operation).getSavedIntent();
    assertEquals("start_alarm", start.getAction());
    assertEquals("com.syvevik.bound.alarm.android.alert.service.AlertService", start.getComponent().getClassName());
    assertTrue(shadowOf(alert.operation).isForegroundService());

    List<ShadowAlarmManager.ScheduledAlarm> all = alarmManager().getScheduledAlarms();
    // A saved alarm leaves exactly two scheduled alarms, the alert and the setup; whichever is not
    // the alert is taken as the setup.
    assertEquals(2, all.size());
    ShadowAlarmManager.ScheduledAlarm setup = all.get(0) == alert ? all.get(1) : all.get(0);
    assertEquals("setup_alarm", shadowOf(setup.operation).getSavedIntent().getAction());
    // max(a, s) equals s only when s ≥ a, so this checks the setup fires no earlier than the alert
    // minus DEFAULT_WINDOW_MILLIS.
    assertEquals(Math.max(alert.getTriggerAtMs() - AlarmTimeCalculator.DEFAULT_WINDOW_MILLIS, setup.getTriggerAtMs()),
        setup.getTriggerAtMs());
  }

  @Test
  public void aDisabledAlarmIsCancelledAndSetAgainWhenEnabled() {
    Alarm alarm = saveAlarm(7, 30);
    alarms.disableAlarm(alarm.getId());
    runSyncService();
    // Disabling removes both the alert and the setup alarm.
    assertTrue(alarmManager().getScheduledAlarms().isEmpty());

    alarms.enableAlarm(alarm.getId());
    runSyncService();
    // Enabling again restores the same next time, not a later one.
    assertEquals(nextTime(7, 30, 0), alertAlarm().getTriggerAtMs());
  }

  @Test
  public void skippingTheNextAlarmSetsItADayLater() {
    Alarm alarm = saveAlarm(7, 30);
    alarms.skipNextAlarm(alarm.getId());
    runSyncService();
    assertEquals(nextTime(7, 30, 1), alertAlarm().getTriggerAtMs());
  }

  @Test
  public void disablingOneShotAlarmsKeepsRepeatingOnes() {
    Alarm oneShot = saveAlarm(7, 30);
    alarms.disableOneShot(oneShot.getId());
    runSyncService();
    assertTrue(alarmManager().getScheduledAlarms().isEmpty());

    Alarm repeating = saveAlarm(8, 0);
    // The repeating alarm gets repeat days 127 before disableOneShot, and its 8:00 alert must
    // survive it.
    alarms.setRepeatDays(repeating.getId(), 127);
    alarms.disableOneShot(repeating.getId());
    runSyncService();
    assertEquals(nextTime(8, 0, 0), alertAlarm().getTriggerAtMs());
  }

  @Test
  public void aDeletedAlarmIsCancelled() {
    Alarm alarm = saveAlarm(7, 30);
    // Editing is started before the alarm is fetched with getAlarmAt and deleted.
    alarms.startEditing(alarm.getId());
    alarms.deleteAlarm(first(alarms.getAlarmAt(alarm.getId())));
    runSyncService();
    assertTrue(alarmManager().getScheduledAlarms().isEmpty());
    assertTrue(first(alarms.getAlarms()).isEmpty());
  }

  @Test
  public void theForegroundSyncShowsItsNotificationAndSetsTheAlarmsAgain() {
    saveAlarm(7, 30);
    ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(alertAlarm().operation);
    alarms.syncAlarms();
    runSyncService();
    // service.get() relies on saveAlarm having already built the service in runSyncService.
    assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
    assertEquals(nextTime(7, 30, 0), alertAlarm().getTriggerAtMs());
    // After resetting the alarms, the foreground sync shows a notification and then stops itself.
    assertTrue(shadowOf(service.get()).isStoppedBySelf());
  }
}
