/*
 * Tests SettingsActivity by writing an identity id into the "com.amazonaws.android.auth"
 * preferences before starting it. Clicks reach a preference through the screen's onItemClick.
 * Seconds are typed into an EditTextPreference dialog and confirmed with its positive button. The
 * tests check three things: the timer is enabled only by its checkbox and its summary shows the
 * seconds; one identity gets the six custom preferences disabled; and a setup window moves an
 * alarm's nextSetupTime once the sync services have run.
 */
package com.syvevik.bound.alarm.android.preference;

import static com.syvevik.bound.alarm.android.MainLooper.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.syvevik.bound.alarm.android.App;
import com.syvevik.bound.alarm.android.model.Alarm;
import com.syvevik.bound.alarm.android.model.AlarmRepo;
import com.syvevik.bound.alarm.android.sync.AlarmSyncService;
import com.syvevik.bound.alarm.android.sync.AlarmSyncServiceStarter;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

  private final Application app = RuntimeEnvironment.getApplication();

  private SettingsActivity start(String identityId) {
    // commit() writes synchronously, so the id is stored before setup() creates the activity that
    // reads it; reversing the two steps would start it with the old id.
    app.getSharedPreferences("com.amazonaws.android.auth", Context.MODE_PRIVATE).edit()
        .putString("identityId", identityId).commit();
    return Robolectric.buildActivity(SettingsActivity.class).setup().get();
  }

  private static void click(SettingsActivity activity, String key) {
    PreferenceScreen screen = activity.getPreferenceScreen();
    // Only the screen's top-level preferences are searched; each must have a key, as getKey() is
    // dereferenced for every one.
    for (int i = 0; i < screen.getPreferenceCount(); i++) {
      if (screen.getPreference(i).getKey().equals(key)) {
        screen.onItemClick(null, null, i, 0);
      }
    }
  }

  private static void enterSeconds(SettingsActivity activity, String key, String seconds) {
    click(activity, key);
    ((EditTextPreference) activity.findPreference(key)).getEditText().setText(seconds);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
  }

  @Test
  public void eachTimeIsEnabledByItsCheckboxAndShowsItsSeconds() {
    SettingsActivity activity = start("us-east-1:someone");
    Preference timer = activity.findPreference("pref_custom_alarm_timer_time");
    assertFalse(timer.isEnabled());
    // The timer starts disabled, with a default summary of 10 seconds, until its checkbox is
    // ticked.
    assertEquals("10 seconds", timer.getSummary().toString());

    click(activity, "pref_custom_alarm_timer_enabled");
    assertTrue(timer.isEnabled());
    enterSeconds(activity, "pref_custom_alarm_timer_time", "45");
    assertEquals("45 seconds", timer.getSummary().toString());
    // A second click unticks the checkbox, which disables the timer again.
    click(activity, "pref_custom_alarm_timer_enabled");
    assertFalse(timer.isEnabled());
  }

  @Test
  public void theFirstTestUserCannotChangeTheCustomPreferences() {
    SettingsActivity activity = start("IDENTITY_ID_PLACEHOLDER_1");
    for (String key : new String[] {"pref_custom_alarm_enabled", "pref_custom_alarm_time",
        "pref_custom_alarm_timer_enabled", "pref_custom_alarm_timer_time", "pref_auto_success", "pref_auto_barcode"}) {
      assertFalse(key, activity.findPreference(key).isEnabled());
    }
  }

  @Test
  public void aCustomSetupWindowMovesTheNextSetupTime() throws Exception {
    SettingsActivity activity = start("IDENTITY_ID_PLACEHOLDER_1");
    click(activity, "pref_custom_alarm_setup_window_enabled");
    enterSeconds(activity, "pref_custom_alarm_setup_window_time", "60");

    AlarmRepo repo = ((App) app).getAppComponent().getAlarmRepository();
    // Builds a draft alarm at 6:30, saves it and asks AlarmSyncService to enable it; the started
    // intents are then handled by hand.
    repo.ensureDraft();
    int id = first(repo.observeDraft()).getId();
    repo.setAlarmTime(id, 6, 30);
    repo.applyEdit(id, () -> { }, error -> { });
    new AlarmSyncServiceStarter(app).startEnableAlarm(id);
    AlarmSyncService service = Robolectric.buildService(AlarmSyncService.class).create().get();
    // Each started intent is handed to the service; then the loop waits up to 50 × 10 ms for the
    // service to start another. The outer loop stops once none is queued.
    for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
      service.onStartCommand(intent, 0, 1);
      for (int i = 0; i < 50 && shadowOf(app).peekNextStartedService() == null; i++) {
        Thread.sleep(10);
        ShadowLooper.idleMainLooper();
      }
    }

    Alarm alarm = first(repo.observeAlarm(id));
    // The expected setup time is the alarm time minus the 60 s window, but never earlier than now,
    // allowing 5 s of drift. For example, an alarm at 06:30:00 gives 06:29:00 if that is still
    // ahead, else the current time.
    assertEquals(Math.max(alarm.getNextAlarmTime() - TimeUnit.SECONDS.toMillis(60), System.currentTimeMillis()),
        alarm.realmGet$nextSetupTime(), 5000);
  }
}
