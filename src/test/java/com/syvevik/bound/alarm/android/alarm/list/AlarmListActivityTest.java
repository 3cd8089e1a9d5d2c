/*
 * Robolectric tests of the alarm list screen wired to the app's real component. Each test first
 * saves alarms through the AlarmController, then drains and runs by hand every AlarmSyncService
 * start those saves queued, and only then builds the activity and idles the main looper so rows,
 * buttons, menu and snackbars can be read. The fields set in setUp are shared by every helper.
 * Order matters: an alarm saved before start() shows up as a row when the screen is created, while
 * anAlarmJustSavedShowsTheTimeToIt starts the screen first so that it sees the save happen.
 */
package com.syvevik.bound.alarm.android.alarm.list;

import static com.syvevik.bound.alarm.android.MainLooper.first;
import static com.syvevik.bound.alarm.android.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.media.AudioManager;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvevik.bound.alarm.android.App;
import com.syvevik.bound.alarm.android.AppComponent;
import com.syvevik.bound.alarm.android.R;
import com.syvevik.bound.alarm.android.alarm.addedit.AddEditAlarmActivity;
import com.syvevik.bound.alarm.android.alert.PreVerifyConfirmActivity;
import com.syvevik.bound.alarm.android.model.Alarm;
import com.syvevik.bound.alarm.android.model.AlarmController;
import com.syvevik.bound.alarm.android.model.Barcode;
import com.syvevik.bound.alarm.android.preference.SettingsActivity;
import com.syvevik.bound.alarm.android.sync.AlarmSyncService;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AlarmListActivityTest {

  private App app;
  private AppComponent component;
  /**
   * Records started activities and services in order; each getNext... call takes one intent and
   * removes it, so a test reads them in the order they were started.
   */
  private ShadowApplication shadowApp;

  @Before
  public void setUp() {
    app = (App) RuntimeEnvironment.getApplication();
    component = app.getAppComponent();
    shadowApp = Shadows.shadowOf(app);
  }

  // as the editor saves an alarm: through the AlarmController, then the sync service schedules it
  private int saveAlarm(int hour, int minute, String title, int repeatDays, int cost) {
    AlarmController controller = component.getAlarmController();
    controller.ensureDraft();
    // first(...) reads the draft's current value; its id is then the key for each setter below, so
    // all of them edit the same draft.
    Alarm draft = first(controller.getDraftAlarm());
    int id = draft.realmGet$id();
    controller.setAlarmTime(id, hour, minute);
    controller.renameAlarm(id, title);
    controller.setRepeatDays(id, repeatDays);
    controller.setAlarmText(id, "Kitchen");
    // A cost of -1 leaves the alarm without a penalty, which the rows test expects to show as an
    // empty cost and a hidden optional row.
    controller.setAlarmValue(id, cost);
    controller.saveAlarm(draft);
    // saveAlarm only queues service starts; without running them here, the alarm would never be
    // scheduled and the tests of the switch and the snackbar would see nothing.
    runSyncs();
    return id;
  }

  private void runSyncs() {
    Intent sync;
    // Drains every queued start, numbering them 1, 2, 3…; it fails at once if anything other than
    // the sync service was started.
    for (int startId = 1; (sync = shadowApp.getNextStartedService()) != null; startId++) {
      assertEquals(AlarmSyncService.class.getName(), sync.getComponent().getClassName());
      // A fresh service instance is built for each intent and given its own startId.
      Robolectric.buildService(AlarmSyncService.class, sync).create().startCommand(0, startId);
      // Runs the main-thread work the service posted before the next start is taken, so the starts
      // are handled one after another.
      ShadowLooper.idleMainLooper();
    }
  }

  private AlarmListActivity start() {
    // setup() runs create, start and resume; the idle that follows delivers what the screen's
    // observers posted, so the rows exist when the activity is returned.
    AlarmListActivity activity = Robolectric.buildActivity(AlarmListActivity.class).setup().get();
    ShadowLooper.idleMainLooper();
    return activity;
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  @Test
  public void withNoAlarmsTheAddButtonOpensTheEditor() {
    AlarmListActivity activity = start();
    View fab = activity.findViewById(R.id.fab);
    assertEquals(View.VISIBLE, fab.getVisibility());

    fab.performClick();

    Intent started = shadowApp.getNextStartedActivity();
    assertEquals(AddEditAlarmActivity.class.getName(), started.getComponent().getClassName());
    // No "edit_id" extra means the editor opens a new alarm rather than an existing one.
    assertFalse(started.hasExtra("edit_id"));
  }

  @Test
  public void rowsShowTheSavedAlarmsInTimeOrder() {
    component.getBarcodeRepository().saveBarcode(new Barcode("123", "Kitchen"));
    // 0x7F sets the seven low bits, one per weekday, which the row shows as "Every day"; a cost of
    // 5 shows as "$5".
    saveAlarm(9, 30, "Work", 0x7F, 5);
    // Saved second but earlier in the day, so it must come first in the list; the empty title and
    // 0 repeat days leave nothing for the optional row.
    saveAlarm(7, 15, "", 0, -1);

    RecyclerView list = start().findViewById(R.id.alarms_list);

    assertEquals(2, list.getChildCount());
    View first = list.getChildAt(0);
    View second = list.getChildAt(1);
    // Only the start of the time text is checked, so any text that follows "7:15" does not matter.
    assertTrue(text(first, R.id.alarm_time).startsWith("7:15"));
    assertEquals(View.GONE, first.findViewById(R.id.alarm_optional_row).getVisibility());
    assertEquals("", text(first, R.id.cost));
    assertTrue(text(second, R.id.alarm_time).startsWith("9:30"));
    assertEquals("Work", text(second, R.id.alarm_title));
    assertEquals("Every day", text(second, R.id.repeat_days));
    // The barcode shown is the one saved at the top of the test under "Kitchen", the same text
    // that saveAlarm sets on each alarm.
    assertEquals("Kitchen", text(second, R.id.barcode));
    assertEquals("$5", text(second, R.id.cost));
  }

  @Test
  public void aChangeCommittedInTheBackgroundReachesTheRowsOnTheMainThread() throws InterruptedException {
    component.getBarcodeRepository().saveBarcode(new Barcode("123", "Kitchen"));
    int id = saveAlarm(6, 0, "Work", 0, -1);
    RecyclerView list = start().findViewById(R.id.alarms_list);
    // A thread-safe list, because the error handler may be called from the background thread as
    // well as the main one.
    List<Throwable> errors = new CopyOnWriteArrayList<>();
    // Errors RxJava cannot deliver go to this handler and are collected, so the test can assert
    // that none happened instead of missing them.
    RxJavaPlugins.setErrorHandler(errors::add);

    Thread commit = new Thread(() -> component.getAlarmRepository().setAlarmTitle(id, "Gym"));
    commit.start();
    // join makes sure the commit has finished before the idle, so the idle is what carries the
    // change to the rows.
    commit.join();
    ShadowLooper.idleMainLooper();

    // Resets the global handler so it does not carry over into other tests.
    RxJavaPlugins.reset();
    assertEquals(List.of(), errors);
    assertEquals("Gym", text(list.getChildAt(0), R.id.alarm_title));
  }

  private void tapSwitch(RecyclerView list) {
    View alarmSwitch = list.getChildAt(0).findViewById(R.id.alarm_switch);
    alarmSwitch.setPressed(true); // a finger's tap
    alarmSwitch.performClick();
    // The toggle queues a sync, and running it here is what cancels the alarm or schedules it
    // again.
    runSyncs();
  }

  @Test
  public void theSwitchTurnsTheAlarmOffAndOn() {
    component.getBarcodeRepository().saveBarcode(new Barcode("123", "Kitchen"));
    int id = saveAlarm(6, 0, "", 0, -1);
    RecyclerView list = start().findViewById(R.id.alarms_list);
    ShadowAlarmManager alarmManager = Shadows.shadowOf(app.getSystemService(AlarmManager.class));

    tapSwitch(list);
    assertFalse(first(component.getAlarmRepository().observeAlarm(id)).realmGet$isEnabled());
    // Once the alarm is disabled, nothing is left in AlarmManager.
    assertNull(alarmManager.peekNextScheduledAlarm());

    tapSwitch(list);
    Alarm alarm = first(component.getAlarmRepository().observeAlarm(id));
    assertTrue(alarm.realmGet$isEnabled());
    // Turned back on, the alarm gets a new time in the future, and an AlarmManager entry is set to
    // trigger at exactly that time.
    assertTrue(alarm.realmGet$nextAlarmTime() > System.currentTimeMillis());
    assertTrue(alarmManager.getScheduledAlarms().stream()
        .anyMatch(it -> it.triggerAtTime == alarm.realmGet$nextAlarmTime()));
  }

  @Test
  public void aTapOpensTheEditorAndALockedAlarmItsDetails() {
    component.getBarcodeRepository().saveBarcode(new Barcode("123", "Kitchen"));
    int id = saveAlarm(6, 0, "", 0, -1);
    // The ActivityController is kept so the screen can be paused and resumed around the lock.
    ActivityController<AlarmListActivity> screen = Robolectric.buildActivity(AlarmListActivity.class).setup();
    AlarmListActivity activity = screen.get();
    ShadowLooper.idleMainLooper();
    RecyclerView list = activity.findViewById(R.id.alarms_list);

    list.getChildAt(0).performClick();
    ShadowLooper.idleMainLooper();
    Intent edit = shadowApp.getNextStartedActivity();
    assertEquals(AddEditAlarmActivity.class.getName(), edit.getComponent().getClassName());
    // The editor gets the alarm's id under "edit_id"; 0 would mean the extra is missing.
    assertEquals(id, edit.getIntExtra("edit_id", 0));

    screen.pause(); // under the editor
    Alarm alarm = first(component.getAlarmRepository().observeAlarm(id));
    // await blocks until the lock completes, so the data is locked before the screen resumes.
    await(component.getAlarmController().lockAlarm(alarm));
    screen.resume();
    ShadowLooper.idleMainLooper();
    // Once an alarm is locked, the add button is hidden and both the locked message and the row's
    // lock icon are shown.
    assertEquals(View.GONE, activity.findViewById(R.id.fab).getVisibility());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.alarms_locked_message).getVisibility());
    assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.alarm_lock).getVisibility());

    list.getChildAt(0).performClick();
    ShadowLooper.idleMainLooper();
    Intent details = shadowApp.getNextStartedActivity();
    assertEquals(PreVerifyConfirmActivity.class.getName(), details.getComponent().getClassName());
    // The alarm is read back with Parceler, the form in which it was put into the intent.
    Alarm shown = org.parceler.Parcels.unwrap(details.getParcelableExtra("alarm"));
    assertEquals(id, shown.realmGet$id());
    // The second tap starts only the details screen and not the editor as well.
    assertNull(shadowApp.getNextStartedActivity());
  }

  @Test
  public void theMenuHasHelpAndForTheFirstTestUserSettingsAndInDebugBugReport() {
    AlarmListActivity activity = start();
    Menu menu = Shadows.shadowOf(activity).getOptionsMenu();
    // Before sign-in and without the debug flag, the menu has a single item, help.
    assertEquals(1, menu.size());

    // Storing an identity id in the auth preferences is what puts the app in the signed-in state
    // the menu checks.
    app.getSharedPreferences("com.amazonaws.android.auth", Context.MODE_PRIVATE).edit()
        .putString("identityId", "IDENTITY_ID_PLACEHOLDER_1").commit();
    // Sets the debug flag on the app's ApplicationInfo while the test runs; invalidateOptionsMenu
    // then rebuilds the menu with both changes applied.
    app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
    activity.invalidateOptionsMenu();
    ShadowLooper.idleMainLooper();
    menu = Shadows.shadowOf(activity).getOptionsMenu();
    assertEquals(3, menu.size());

    activity.onOptionsItemSelected(menu.findItem(R.id.help));
    assertEquals(activity.getString(R.string.help_url), shadowApp.getNextStartedActivity().getDataString());
    // The items are picked by position: 1 opens the bug report link and 2 opens the settings.
    activity.onOptionsItemSelected(menu.getItem(1));
    assertEquals(activity.getString(R.string.bug_report_url), shadowApp.getNextStartedActivity().getDataString());
    activity.onOptionsItemSelected(menu.getItem(2));
    assertEquals(SettingsActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
  }

  private static String snackbar(AlarmListActivity activity) {
    TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
    // Returns null when no snackbar is shown, which the volume test relies on.
    return text == null ? null : text.getText().toString();
  }

  @Test
  public void anAlarmJustSavedShowsTheTimeToIt() {
    component.getBarcodeRepository().saveBarcode(new Barcode("123", "Kitchen"));
    AlarmListActivity activity = start();
    Calendar inTwoHours = Calendar.getInstance();
    // 121 minutes ahead, set with minute precision only, so the time left is 2 hours plus the
    // seconds still left in the current minute; the regex below accepts both possible wordings.
    inTwoHours.add(Calendar.MINUTE, 2 * 60 + 1);
    saveAlarm(inTwoHours.get(Calendar.HOUR_OF_DAY), inTwoHours.get(Calendar.MINUTE), "", 0, -1);

    // 2 hours when the minute turned while saving
    assertTrue(snackbar(activity).matches("Alarm set for 2 hours( 1 minute)? from now\\."));
  }

  @Test
  public void aMutedAlarmVolumeIsToldOnceTheTutorialIsDoneAndCanBeUnmuted() {
    AudioManager audio = app.getSystemService(AudioManager.class);
    audio.setStreamVolume(AudioManager.STREAM_ALARM, 0, 0);
    // With the volume at 0 but the tutorial not done, no snackbar appears.
    assertNull(snackbar(start()));

    component.getTutorialPreferences().completeTutorial();
    // A fresh screen is started so that it reads the tutorial as complete when it is created.
    AlarmListActivity activity = start();
    assertEquals(activity.getString(R.string.alarm_volume_muted), snackbar(activity));
    activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
    // The action sets the volume to half of the maximum, rounded up: a maximum of 7 gives (7 + 1)
    // / 2 = 4.
    assertEquals((audio.getStreamMaxVolume(AudioManager.STREAM_ALARM) + 1) / 2,
        audio.getStreamVolume(AudioManager.STREAM_ALARM));
  }
}
