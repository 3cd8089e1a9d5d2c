/*
 * Robolectric tests of app-wide objects taken from the App's component: saving, editing and
 * purging through the alarm controller, alarm volume, foreground tracking and battery monitoring.
 * Each test drives the real objects and reads asynchronous results with MainLooper helpers, which
 * turn the main looper until a value arrives.
 */
package com.syvevik.bound.alarm.android;

import static com.syvevik.bound.alarm.android.MainLooper.first;
import static com.syvevik.bound.alarm.android.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.BatteryManager;

import com.syvevik.bound.alarm.android.alarm.list.AlarmListActivity;
import com.syvevik.bound.alarm.android.model.Alarm;
import com.syvevik.bound.alarm.android.model.AlarmController;
import com.syvevik.bound.alarm.android.model.RunningAlarm;
import com.syvevik.bound.alarm.android.sync.AlarmSyncService;
import com.syvevik.bound.alarm.android.util.Settings;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

  private final App app = (App) RuntimeEnvironment.getApplication();

  @Test
  public void theAppsOneAlarmControllerListsAnAlarmSavedThroughIt() {
    AlarmController alarms = app.getAppComponent().getAlarmController();
    // The component returns the same controller on each call, so state saved through one reference
    // is seen through any other.
    assertSame(alarms, app.getAppComponent().getAlarmController());

    alarms.ensureDraft();
    Alarm draft = first(alarms.getDraftAlarm());
    alarms.renameAlarm(draft.getId(), "Work");
    alarms.saveAlarm(draft);
    // Saving only sends an intent to AlarmSyncService. The test starts that service with the
    // intent itself, because Robolectric only records started services. The alarm appears in the
    // list only after the service has run.
    Intent save = Shadows.shadowOf(app).getNextStartedService();
    assertEquals(AlarmSyncService.class.getName(), save.getComponent().getClassName());
    Robolectric.buildService(AlarmSyncService.class, save).create().startCommand(0, 1);

    List<Alarm> listed = first(alarms.getAlarms());
    assertEquals(1, listed.size());
    assertEquals("Work", listed.get(0).realmGet$title());
  }

  @Test
  public void anExistingAlarmIsEditedAsACopyAndATriedAlarmRunsWithoutRinging() {
    AlarmController alarms = app.getAppComponent().getAlarmController();
    alarms.ensureDraft();
    int id = first(alarms.getDraftAlarm()).getId();
    // applyEdit stores the draft as a saved alarm; the empty callbacks ignore both success and
    // error.
    app.getAppComponent().getAlarmRepository().applyEdit(id, () -> { }, error -> { });
    Alarm alarm = first(alarms.getAlarms()).get(0);

    // Editing a saved alarm gives a separate edit copy, whose editId points back to the saved
    // alarm's id.
    alarms.startEditing(id);
    Alarm edit = first(alarms.getAlarmAt(id));
    assertTrue(edit.isEdit());
    assertEquals(id, edit.realmGet$editId());

    // After the purge, the observed state still refers to the alarm by its id, and the running
    // window is RunningAlarm.EMPTY, so trying an alarm does not make it ring.
    await(alarms.purgeAlarm(alarm));
    assertEquals(id, first(alarms.observeAlarmStates()).getAlarm().getId());
    assertSame(RunningAlarm.EMPTY, first(alarms.observeAlarmWindows()));
  }

  @Test
  public void aMutedAlarmVolumeIsOnlyToldAfterTheTutorialAndUnmutingRaisesItToHalf() {
    AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    audio.setStreamVolume(AudioManager.STREAM_ALARM, 0, 0);
    AlarmVolumeController volume = app.getAppComponent().getAlarmVolumeController();

    // At volume zero, muted is not reported until the tutorial is complete.
    assertFalse(volume.isMuted());
    app.getAppComponent().getTutorialPreferences().completeTutorial();
    assertTrue(volume.isMuted());

    volume.unmute();
    // Unmuting sets half of the maximum volume, rounded up: a maximum of 7 gives (7 + 1) / 2 = 4.
    assertEquals((audio.getStreamMaxVolume(AudioManager.STREAM_ALARM) + 1) / 2,
        audio.getStreamVolume(AudioManager.STREAM_ALARM));
    assertFalse(volume.isMuted());
  }

  @Test
  public void theAppIsInTheForegroundWhileOneOfItsActivitiesIsStarted() {
    ActivityTracker tracker = app.getAppComponent().getActivityTracker();
    assertFalse(tracker.isForeground());

    // setup runs the activity through to resumed, and pause then stop leaves no started activity,
    // so the tracker reports that the app is not in the foreground.
    ActivityController<AlarmListActivity> list = Robolectric.buildActivity(AlarmListActivity.class).setup();
    assertTrue(tracker.isForeground());
    list.pause().stop();
    assertFalse(tracker.isForeground());
  }

  /**
   * Sends a sticky battery broadcast with a level out of a scale of 100 and the given charging
   * status. It then returns what a new Settings reports for that battery state.
   */
  private boolean batteryLow(int level, int status) {
    app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_LEVEL, level)
        .putExtra(BatteryManager.EXTRA_SCALE, 100)
        .putExtra(BatteryManager.EXTRA_STATUS, status));
    return new Settings(app).isMonitored();
  }

  @Test
  public void theBatteryIsLowAtFifteenPercentOrLessUnlessCharging() {
    // Before any battery broadcast this is false. At 15 of 100 while discharging it counts as low,
    // at 16 it does not, and at 5 while charging it does not.
    assertFalse(new Settings(app).isMonitored());
    assertTrue(batteryLow(15, BatteryManager.BATTERY_STATUS_DISCHARGING));
    assertFalse(batteryLow(16, BatteryManager.BATTERY_STATUS_DISCHARGING));
    assertFalse(batteryLow(5, BatteryManager.BATTERY_STATUS_CHARGING));
  }
}
