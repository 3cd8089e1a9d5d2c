/*
 * End-to-end tests of the alarm alert. Each test saves an alarm, runs the sync service so it sets
 * entries in AlarmManager, and hands those entries' saved intents to a single AlertService
 * controller. It then checks the ringing player, vibration, notifications, the alert screen and
 * the requests queued for the backend. Every MediaPlayer shadow created is collected in players in
 * creation order. The alert controller is built on the first fire and reused until a test destroys
 * it. Because the ringtone and the backend requests run on threads of their own, results are
 * polled with await, which idles the main looper between checks.
 */
package com.syvevik.bound.alarm.android.alert;

import static com.syvevik.bound.alarm.android.MainLooper.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.syvevik.bound.alarm.android.App;
import com.syvevik.bound.alarm.android.R;
import com.syvevik.bound.alarm.android.barcode.google.BarcodeCaptureActivity;
import com.syvevik.bound.alarm.android.alert.service.AlertService;
import com.syvevik.bound.alarm.android.alert.service.AlertServiceLauncher;
import com.syvevik.bound.alarm.android.model.Alarm;
import com.syvevik.bound.alarm.android.model.AlarmController;
import com.syvevik.bound.alarm.android.model.AlarmVerificationRecord;
import com.syvevik.bound.alarm.android.model.Barcode;
import com.syvevik.bound.alarm.android.sync.AlarmSyncService;

import io.realm.H;


import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AlertServiceTest {
  private App app;
  private AlarmController alarms;
  private final List<ShadowMediaPlayer> players = new ArrayList<>();
  private ServiceController<AlertService> alert;

  @Before
  public void setUp() {
    app = (App) RuntimeEnvironment.getApplication();
    // signed in: the succeed and fail requests are queued only for a signed in user
    app.getSharedPreferences("com.amazonaws.android.auth", Context.MODE_PRIVATE).edit()
        .putString("identityId", "us-east-1:user").commit();
    // Gives the shadow player a 60-second duration and no preparation delay for the default alarm
    // sound, the source the alert plays.
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_ALARM_ALERT_URI),
        new ShadowMediaPlayer.MediaInfo(60_000, 0));
    // Each player the code creates is added to players, so the last one is the one currently
    // playing and index 0 is the first one created.
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    alarms = app.getAppComponent().getAlarmController();
  }

  // saves an alarm with the barcode "0123" and runs the sync service that sets it in AlarmManager
  private Alarm saveAlarm() {
    app.getAppComponent().getBarcodeRepository().saveBarcode(new Barcode("0123", "Kitchen"));
    alarms.ensureDraft();
    Alarm draft = first(alarms.getDraftAlarm());
    alarms.setAlarmTime(draft.getId(), 7, 30);
    alarms.renameAlarm(draft.getId(), "Work");
    alarms.saveAlarm(draft);
    ServiceController<AlarmSyncService> sync = null;
    Intent intent;
    for (int startId = 1; (intent = shadowOf(app).getNextStartedService()) != null; startId++) {
      // A single sync service instance is reused; each queued intent is passed to it with the next
      // startId.
      if (sync == null) {
        sync = Robolectric.buildService(AlarmSyncService.class, intent).create();
      }
      sync.withIntent(intent).startCommand(0, startId);
    }
    // The alarm is read again after the sync, so it carries the values the sync stored.
    return first(alarms.getAlarmById(draft.getId()));
  }

  // fires what the sync set in AlarmManager, in time order: the setup, then the alarm clock that starts the alert
  private void ring(Alarm alarm) throws InterruptedException {
    List<ShadowAlarmManager.ScheduledAlarm> set = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    fire(shadowOf(set.get(0).operation).getSavedIntent(), 1);
    // the setup shows the pre-alert once its backend request is queued
    assertTrue(await(() -> notification(alarm) != null));
    // The second entry is fired only once the pre-alert notification exists, that is, after the
    // setup has done its work.
    fire(shadowOf(set.get(1).operation).getSavedIntent(), 2);
  }

  private void fire(Intent intent, int startId) {
    if (alert == null) {
      // The first intent builds and creates the service; later calls reuse the same instance with
      // a new intent and startId.
      alert = Robolectric.buildService(AlertService.class, intent).create();
    }
    alert.withIntent(intent).startCommand(0, startId);
    ShadowLooper.idleMainLooper();
  }

  // the ringtone and the backend requests run on threads of their own: waits for them, idling the main looper
  private boolean await(BooleanSupplier condition) throws InterruptedException {
    // At most 250 tries of 20 ms each, about 5 seconds, before giving up; the final check is
    // returned so that the caller can assert on it.
    for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
      Thread.sleep(20);
      ShadowLooper.idleMainLooper();
    }
    return condition.getAsBoolean();
  }

  private boolean ringing() throws InterruptedException {
    return await(() -> !players.isEmpty() && players.get(players.size() - 1).getState() == ShadowMediaPlayer.State.STARTED);
  }

  private Notification notification(Alarm alarm) {
    // The notification is looked up by the alarm's id, which is the id it is posted under.
    return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(alarm.getId());
  }

  @Test
  public void theAlarmsPendingIntentStartsTheAlertWithSoundVibrationNotificationWakeLockAndScreen() throws Exception {
    Alarm alarm = saveAlarm();
    ring(alarm);

    assertTrue(ringing());
    assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    assertNotNull(shadowOf(alert.get()).getLastForegroundNotification());
    // The most recent wake lock must still be held while the alarm rings.
    assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    // while it rings a shutdown is logged by the ShutdownReceiver
    assertTrue(shadowOf(app).getRegisteredReceivers().stream()
        .anyMatch(wrapper -> wrapper.intentFilter.hasAction(Intent.ACTION_SHUTDOWN)));
    app.sendBroadcast(new Intent(Intent.ACTION_SHUTDOWN));
    ShadowLooper.idleMainLooper();
    // from the background (SDK 29 and up) the ringing notification opens the screen full screen
    Intent screen = shadowOf(notification(alarm).fullScreenIntent).getSavedIntent();
    assertEquals(AlertActivity.class.getName(), screen.getComponent().getClassName());
  }

  // the request of that kind queued in AlarmStore for the backend (0 setup, 2 fail, 3 succeed)
  private AlarmVerificationRecord queuedRequest(int kind) {
    // The handle is closed by try-with-resources after the query; callers treat a null result as
    // no request of that kind queued.
    try (H realm = H.q()) {
      return realm.b(AlarmVerificationRecord.class).a("limit", kind).c();
    }
  }

  private void assertStopped(Alarm alarm) throws InterruptedException {
    assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    assertNull(notification(alarm));
    // The first player must reach END, which shows the ringtone was released and not just paused.
    assertTrue(await(() -> players.get(0).getState() == ShadowMediaPlayer.State.END));
  }

  @Test
  public void theScreenShowsTheAlarmAndAMatchingScanEndsItAsASuccess() throws Exception {
    Alarm alarm = saveAlarm();
    ring(alarm);
    assertTrue(ringing());
    Intent screen = shadowOf(notification(alarm).fullScreenIntent).getSavedIntent();
    // The screen is built from the intent carried by the full-screen notification, just as the
    // system would open it.
    AlertActivity activity = Robolectric.buildActivity(AlertActivity.class, screen).setup().get();
    assertEquals("Work", ((TextView) activity.findViewById(R.id.alert_title)).getText().toString());
    assertTrue(((TextView) activity.findViewById(R.id.alert_instructions)).getText().toString().contains("Kitchen"));
    // The minutes of the 5-minute countdown read 5, or 4 once a second has passed.
    assertTrue(((TextView) activity.findViewById(R.id.timer_minutes)).getText().toString().matches("[45]"));

    activity.findViewById(R.id.mute_alarm).performClick();
    // Mute changes the button to read "unmute"; the second click turns the sound back on before
    // the scan.
    assertEquals(activity.getString(R.string.unmute_alarm), ((TextView) activity.findViewById(R.id.mute_alarm)).getText().toString());
    activity.findViewById(R.id.mute_alarm).performClick();

    activity.findViewById(R.id.fab).performClick();
    Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals(BarcodeCaptureActivity.class.getName(), scan.getComponent().getClassName());
    // The scanner is opened in verification mode.
    assertTrue(scan.getBooleanExtra("verification_mode", false));

    VerificationChecker verification = app.getAppComponent().getVerificationChecker();
    // A code that does not match the alarm's barcode keeps the vibration going and queues no
    // success request.
    verification.onBarcodeScanned("9999");
    ShadowLooper.idleMainLooper();
    assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    assertNull(queuedRequest(3));

    verification.onBarcodeScanned("0123");
    ShadowLooper.idleMainLooper();
    assertStopped(alarm);
    // The success request is queued on another thread, so it is awaited before its alarm id is
    // read.
    assertTrue(await(() -> queuedRequest(3) != null));
    assertEquals(alarm.getId(), queuedRequest(3).getAlarmId());
    // Delivers result code 2000 for the scan request; after that, the screen shows the success
    // text.
    shadowOf(activity).receiveResult(scan, 2000, null);
    ShadowLooper.idleMainLooper();
    assertEquals(activity.getString(R.string.alarm_success), ((TextView) activity.findViewById(R.id.alarm_result)).getText().toString());
    // The screen finishes only after 3 seconds of looper time have passed.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void theCountdownRunningOutEndsTheAlarmAsAFailure() throws Exception {
    Alarm alarm = saveAlarm();
    ring(alarm);
    assertTrue(ringing());
    // Rx reckons the next tick with the wall clock, which stands still here: each tick comes a little
    // later on the looper's clock, so the 300 ticks of 5 minutes take about 12.5 hours of it
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1));
    assertStopped(alarm);
    assertTrue(await(() -> queuedRequest(2) != null));
    assertEquals(alarm.getId(), queuedRequest(2).getAlarmId());
    // A countdown that runs out queues only the failure request and no success request.
    assertNull(queuedRequest(3));
  }

  @Test
  public void thePreAlertsVerifyNowActionAsksAndOnYesStartsTheVerificationEarly() throws Exception {
    Alarm alarm = saveAlarm();
    AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    // The first scheduled entry is the setup; the alarm clock entry is never fired in this test.
    ShadowAlarmManager.ScheduledAlarm setup = shadowOf(alarmManager).getScheduledAlarms().get(0);
    fire(shadowOf(setup.operation).getSavedIntent(), 1);
    assertTrue(await(() -> notification(alarm) != null));
    Notification preAlert = notification(alarm);
    assertEquals(app.getString(R.string.notif_pre_alert_action_verify_now), preAlert.actions[0].title.toString());
    // The pre-alert does not ring, so no player has been created yet.
    assertTrue(players.isEmpty());

    Intent confirm = shadowOf(preAlert.actions[0].actionIntent).getSavedIntent();
    // Clears the started services so that the next one taken is the start the dialog triggers.
    shadowOf(app).clearStartedServices();
    PreVerifyConfirmActivity activity = Robolectric.buildActivity(PreVerifyConfirmActivity.class, confirm).setup().get();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    assertTrue(activity.isFinishing());
    Intent start = shadowOf(app).getNextStartedService();
    // The service is started with the pre-verification flag, and firing that start makes the alarm
    // ring early.
    assertTrue(start.getBooleanExtra("is_pre_verification", false));
    fire(start, 2);
    assertTrue(ringing());
  }

  @Test
  public void triedFromTheEditorTheAlarmRingsUntilItsBarcodeIsScannedAndQueuesNothing() throws Exception {
    Alarm alarm = saveAlarm();
    // tryAlarm starts the service directly, without any AlarmManager entry or sync.
    new AlertServiceLauncher(app).tryAlarm(alarm);
    fire(shadowOf(app).getNextStartedService(), 1);
    assertTrue(ringing());
    app.getAppComponent().getVerificationChecker().onBarcodeScanned("0123");
    ShadowLooper.idleMainLooper();
    assertStopped(alarm);
    // A tried alarm queues no success request even after a matching scan.
    assertNull(queuedRequest(3));
  }

  @Test
  public void theScannerStopsAndStartsTheVibrationAndARestartedServiceRingsOn() throws Exception {
    ring(saveAlarm());
    Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
    AlertServiceLauncher launcher = new AlertServiceLauncher(app);
    shadowOf(app).clearStartedServices();
    launcher.stopVibrate();
    // The launcher's starts are fired with startIds 3 and 4, following the 1 and 2 used by ring.
    fire(shadowOf(app).getNextStartedService(), 3);
    assertFalse(shadowOf(vibrator).isVibrating());
    launcher.startVibrate();
    fire(shadowOf(app).getNextStartedService(), 4);
    assertTrue(shadowOf(vibrator).isVibrating());

    // Destroying the service and clearing the controller makes the next fire build a fresh one, as
    // if the system had restarted it.
    alert.destroy();
    alert = null;
    // Players are cleared so that ringing() judges only the player the restarted service creates.
    players.clear();
    shadowOf(app).clearStartedServices();
    launcher.startRestart();
    fire(shadowOf(app).getNextStartedService(), 1);
    assertTrue(ringing());
    assertTrue(shadowOf(vibrator).isVibrating());
  }
}
