/*
 * Robolectric tests drive the alarm editor as a user would: they open it for a new or an existing
 * alarm, tap through the get-up and stay-up steps, and check what the draft and the stored alarms
 * hold. Static helpers, also used by AddEditRulesTest, set up state first (barcodes, saved alarms,
 * locked or ringing alarms) and then read the screen back (the shown fragment, the dialog message,
 * list rows). Saving only sends intents to AlarmSyncService, so the tests run that service
 * themselves before reading stored alarms. Reads go through MainLooper so that asynchronous store
 * queries can finish.
 */
package com.syvevik.bound.alarm.android.alarm.addedit;

import static com.syvevik.bound.alarm.android.MainLooper.await;
import static com.syvevik.bound.alarm.android.MainLooper.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import c.g.a.y;


import com.syvevik.bound.alarm.android.App;
import com.syvevik.bound.alarm.android.R;
import com.syvevik.bound.alarm.android.alarm.addedit.fields.StayUpFragment;
import com.syvevik.bound.alarm.android.alarm.addedit.fragment.GetUpFragment;
import com.syvevik.bound.alarm.android.alarm.list.AlarmListActivity;
import com.syvevik.bound.alarm.android.barcode.google.BarcodeCaptureActivity;
import com.syvevik.bound.alarm.android.model.Alarm;
import com.syvevik.bound.alarm.android.model.AlarmRepo;
import com.syvevik.bound.alarm.android.model.Barcode;
import com.syvevik.bound.alarm.android.model.RunningAlarm;
import com.syvevik.bound.alarm.android.payment.AddPaymentActivity;
import com.syvevik.bound.alarm.android.payment.AddPaymentActivityTest;
import com.syvevik.bound.alarm.android.sync.AlarmSyncService;

import io.reactivex.plugins.RxJavaPlugins;

import io.realm.H;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AddEditAlarmActivityTest {
  /**
   * A single repository shared by every test in this class and by AddEditRulesTest. It is used to
   * create drafts and to read stored alarms.
   */
  static final AlarmRepo repo = new AlarmRepo();

  /**
   * An editId of 0 means a new alarm and leaves the extra out; any other id opens that saved alarm
   * for editing. Idling the looper after setup lets the editor's asynchronous loads arrive before
   * the test inspects views.
   */
  static AddEditAlarmActivity open(int editId) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddEditAlarmActivity.class);
    if (editId != 0) intent.putExtra("edit_id", editId);
    AddEditAlarmActivity a = Robolectric.buildActivity(AddEditAlarmActivity.class, intent).setup().get();
    ShadowLooper.idleMainLooper();
    return a;
  }

  // a finger's tap: down and up, then the click runs from the main looper
  static void tap(View v) {
    // Both events share one down time, and the up event comes 50 ms later, well within the time of
    // a tap rather than a long press.
    long t = SystemClock.uptimeMillis();
    v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
    v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    ShadowLooper.idleMainLooper();
  }

  static void saveBarcode(String name) {
    ((App) RuntimeEnvironment.getApplication()).getAppComponent().getBarcodeRepository().saveBarcode(new Barcode("v" + name, name));
  }

  // an alarm saved earlier, without penalty
  static int savedAlarm(String title) {
    // Works on the draft: makes sure one exists, reads its id, sets 6:30, the title and a cost of
    // -1, then applyEdit stores it. The error callback throws, so a failed save fails the test
    // instead of going unnoticed.
    repo.ensureDraft();
    int id = first(repo.observeDraft()).realmGet$id();
    repo.setAlarmTime(id, 6, 30);
    repo.setAlarmTitle(id, title);
    repo.setAlarmCost(id, -1);
    repo.applyEdit(id, () -> { }, e -> { throw new AssertionError(e); });
    return id;
  }

  /**
   * Marks the stored alarm with this id as locked. When running is true, it also stores a
   * RunningAlarm in state 1 that points to that alarm. The tests treat the first case as a pending
   * alarm and the second as a ringing one.
   */
  static void lock(int id, boolean running) {
    try (H realm = H.q()) {
      realm.a(tx -> {
        Alarm alarm = tx.b(Alarm.class).a("id", id).c();
        alarm.setLocked(true);
        if (running) {
          RunningAlarm state = new RunningAlarm();
          state.setState(1);
          state.setAlarm(alarm);
          tx.a(state, new io.realm.s[0]);
        }
      });
    }
  }

  static Alarm draft() {
    return first(repo.observeDraft());
  }

  static <T extends Fragment> T shown(AddEditAlarmActivity a, Class<T> type) {
    // Pending fragment transactions are run first so that a fragment just added can be found.
    // Returns the first fragment of the given type, or null when none is shown.
    a.getSupportFragmentManager().executePendingTransactions();
    for (Fragment f : a.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(f)) return type.cast(f);
    }
    return null;
  }

  static String shownMessage(AddEditAlarmActivity a) {
    // Returns the latest dialog's message only while that dialog is showing, and null otherwise,
    // so a dismissed dialog reads as no message.
    ShadowLooper.idleMainLooper();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    return dialog != null && dialog.isShowing() ? ((TextView) dialog.findViewById(android.R.id.message)).getText().toString() : null;
  }

  static void confirm() {
    // The looper is idled before the click so the dialog is showing, and after it so the button's
    // action has run.
    ShadowLooper.idleMainLooper();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
  }

  static View row(DialogFragment dialog, String name) {
    RecyclerView list = dialog.getDialog().findViewById(R.id.barcodes_list);
    // Measuring the list and laying it out at 1000 by 1000 makes it bind its rows so they can be
    // searched. A row matches only on its whole text, and the method returns null when no row
    // matches.
    list.measure(0, 0);
    list.layout(0, 0, 1000, 1000);
    for (int i = 0; i < list.getChildCount(); i++) {
      if (((TextView) list.getChildAt(i)).getText().toString().equals(name)) return list.getChildAt(i);
    }
    return null;
  }

  static Class<?> classOf(Intent started) {
    try {
      // Turns the started intent's target into a Class so tests can compare it with assertEquals.
      // An unknown class name fails the test.
      return Class.forName(started.getComponent().getClassName());
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  // the sync service runs the requests the editor sent it, as Android would start it
  static void runSyncService() {
    Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    // The first queued intent must target AlarmSyncService. The loop then starts a service for it
    // and for each later queued intent, with start ids 1, 2 and so on, until none are left.
    assertEquals(AlarmSyncService.class.getName(), sent.getComponent().getClassName());
    for (int id = 1; sent != null; id++, sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) {
      Robolectric.buildService(AlarmSyncService.class, sent).create().startCommand(0, id);
      ShadowLooper.idleMainLooper();
    }
  }

  @Test
  public void newAlarmGetUpStep() {
    AddEditAlarmActivity a = open(0);
    int id = draft().realmGet$id();

    tap(a.findViewById(R.id.alarm_time));
    TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
    picker.updateTime(7, 45);
    picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ((EditText) a.findViewById(R.id.alarm_label)).setText("Work");
    tap(((ViewGroup) a.findViewById(R.id.repeat_days)).getChildAt(1));
    tap(a.findViewById(R.id.alarm_sound));
    // Tapping the sound row opens the system ringtone picker, and a picked uri sent back is stored
    // on the draft at once.
    Intent pick = shadowOf(a).getNextStartedActivity();
    assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, pick.getAction());
    Uri chosen = Uri.parse("content://media/internal/audio/media/12");
    shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, chosen));
    assertEquals(chosen.toString(), draft().realmGet$ringtoneUri());
    // A long press opens a chooser that wraps an open-document request. The file chosen there
    // replaces the picked ringtone, as the final ringtoneUri check shows.
    a.findViewById(R.id.alarm_sound).performLongClick();
    Intent chooser = shadowOf(a).getNextStartedActivity();
    assertEquals(Intent.ACTION_OPEN_DOCUMENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    Uri file = Uri.parse("content://com.android.externalstorage.documents/document/song.mp3");
    shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
    tap(a.findViewById(R.id.vibrate_switch));
    tap(a.findViewById(R.id.nav_next));

    assertNotNull(shown(a, StayUpFragment.class));
    Alarm saved = draft();
    assertEquals(id, saved.realmGet$id());
    assertEquals(7, saved.realmGet$hourOfDay());
    assertEquals(45, saved.realmGet$minute());
    assertEquals("Work", saved.realmGet$title());
    // Only the second repeat-day toggle was tapped, so the test requires only a nonzero repeat
    // mask, not a particular bit.
    assertTrue(saved.realmGet$repeatDays() != 0);
    assertEquals(file.toString(), saved.realmGet$ringtoneUri());
    assertFalse(saved.realmGet$vibrateEnabled());
  }

  @Test
  public void newAlarmStayUpStep() {
    saveBarcode("Bottle");
    saveBarcode("Sink");
    AddEditAlarmActivity a = open(0);
    tap(a.findViewById(R.id.nav_next));
    TextView barcode = a.findViewById(R.id.barcode_selection);
    // With two barcodes saved, Bottle, which was saved first, is preselected.
    assertEquals("Bottle", barcode.getText().toString());

    tap(barcode);
    StayUpFragment.BarcodeSelectDialog select = shown(a, StayUpFragment.BarcodeSelectDialog.class);
    row(select, "Sink").performClick();
    ShadowLooper.idleMainLooper();
    assertEquals("Sink", barcode.getText().toString());
    assertEquals("Sink", draft().realmGet$verifications().first().realmGet$barcode().realmGet$name());

    tap(barcode);
    select = shown(a, StayUpFragment.BarcodeSelectDialog.class);
    // A long press on a row asks to delete that barcode; once confirmed, its row is gone from the
    // dialog that is still open.
    row(select, "Bottle").performLongClick();
    assertEquals(a.getString(R.string.dialog_delete_barcode_confirm), shownMessage(a));
    confirm();
    assertNull(row(select, "Bottle"));
    select.getDialog().findViewById(R.id.add_barcode).performClick();
    assertEquals(BarcodeCaptureActivity.class, classOf(shadowOf(a).getNextStartedActivity()));

    // Stepping by 30 seconds, two increments and one decrement end at 330, which means the timer
    // started at 300: 300 + 30 + 30 − 30 = 330.
    tap(a.findViewById(R.id.increment_timer));
    tap(a.findViewById(R.id.increment_timer));
    tap(a.findViewById(R.id.decrement_timer));
    assertEquals(330, draft().realmGet$verifications().first().realmGet$timeInSeconds());

    tap(a.findViewById(R.id.payment_method_selection));
    assertEquals(AddPaymentActivity.class, classOf(shadowOf(a).getNextStartedActivity()));

    // Turning the penalty off stores the no-penalty cost. The try button then sends a service
    // intent with the try_alarm action.
    tap(a.findViewById(R.id.penalty_switch));
    assertEquals(Alarm.COST_IN_DOLLARS_NO_PENALTY, draft().realmGet$costInDollars());
    tap(a.findViewById(R.id.try_alarm_button));
    Intent tried = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    assertEquals("try_alarm", tried.getAction());
  }

  @Test
  public void deletingTheOnlyBarcodeLeavesTheChoiceOpen() {
    List<Throwable> errors = new CopyOnWriteArrayList<>();
    RxJavaPlugins.setErrorHandler(errors::add);
    saveBarcode("Bottle");
    AddEditAlarmActivity a = open(0);
    tap(a.findViewById(R.id.nav_next));
    tap(a.findViewById(R.id.barcode_selection));
    StayUpFragment.BarcodeSelectDialog select = shown(a, StayUpFragment.BarcodeSelectDialog.class);
    row(select, "Bottle").performLongClick();
    confirm();

    assertNull(row(select, "Bottle"));
    // With no barcode left, the draft's verification holds no barcode rather than the deleted one.
    assertNull(draft().realmGet$verifications().first().realmGet$barcode());
    RxJavaPlugins.reset();
    assertEquals(List.of(), errors);
  }

  @Test
  public void savePenaltyAlarmWithItsCostAndANewCard() {
    List<Throwable> errors = new CopyOnWriteArrayList<>();
    RxJavaPlugins.setErrorHandler(errors::add);
    AddPaymentActivityTest.logIn();
    saveBarcode("Bottle");
    ActivityController<AddEditAlarmActivity> editor = Robolectric.buildActivity(AddEditAlarmActivity.class).setup();
    AddEditAlarmActivity a = editor.get();
    ShadowLooper.idleMainLooper();
    tap(a.findViewById(R.id.nav_next));
    // While the penalty is on and no cost has been set, trying the alarm is disabled.
    assertFalse(a.findViewById(R.id.try_alarm_button).isEnabled());
    EditText cost = a.findViewById(R.id.cost_selection);
    tap(cost);
    // The digit is appended after a tap, as typing would be. The cost reaches the draft only
    // later, so the test polls the draft instead of idling the looper once.
    cost.getText().append("7");
    await(() -> draft().realmGet$costInDollars() == 7);

    tap(a.findViewById(R.id.payment_method_selection));
    // The payment screen is built from the intent the editor started, and the editor is paused and
    // stopped as it would be while behind that screen.
    AddPaymentActivity payment = Robolectric.buildActivity(AddPaymentActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
    editor.pause().stop();
    AddPaymentActivityTest.typeCard(payment, "4242 4242 4242 4242");
    // The accepting flag is on only around the save click and is turned off again once the payment
    // screen is finishing.
    y.setAccepting(true);
    payment.findViewById(R.id.save_card_info).performClick();
    await(payment::isFinishing);
    y.setAccepting(false);
    // After the restart, the test waits until save is enabled with the new card. The payment row
    // then shows the card brand and its last four digits.
    editor.restart().resume();
    await(() -> a.findViewById(R.id.nav_next).isEnabled());

    assertEquals("Visa (4242)", ((TextView) a.findViewById(R.id.payment_method_selection)).getText().toString());
    tap(a.findViewById(R.id.nav_next));
    assertTrue(a.isFinishing());
    // Saving finishes the editor, but the alarm is stored only once the sync service runs. After
    // that, the stored cost is 7 and AlarmManager holds a scheduled alarm.
    runSyncService();
    assertEquals(7, first(repo.getAlarms()).get(0).realmGet$costInDollars());
    AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
    assertFalse(shadowOf(am).getScheduledAlarms().isEmpty());
    RxJavaPlugins.reset();
    assertEquals(List.of(), errors);
  }

  @Test
  public void saveNewAlarm() {
    saveBarcode("Bottle");
    AddEditAlarmActivity a = open(0);
    tap(a.findViewById(R.id.nav_next));
    tap(a.findViewById(R.id.penalty_switch));
    tap(a.findViewById(R.id.nav_next));

    assertTrue(a.isFinishing());
    runSyncService();
    List<Alarm> alarms = first(repo.getAlarms());
    assertEquals(1, alarms.size());
    assertEquals("Bottle", alarms.get(0).realmGet$verifications().first().realmGet$barcode().realmGet$name());
    AlarmManager am = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
    assertFalse(shadowOf(am).getScheduledAlarms().isEmpty());
    AlarmListActivity list = Robolectric.buildActivity(AlarmListActivity.class).setup().get();
    ShadowLooper.idleMainLooper();
    RecyclerView rows = list.findViewById(R.id.alarms_list);
    assertEquals(1, rows.getAdapter().getItemCount());
  }

  @Test
  public void savingOverAPendingOrRingingAlarmAsksToTurnItOffFirst() {
    saveBarcode("Bottle");
    int pending = savedAlarm("Pending");
    lock(pending, false);
    AddEditAlarmActivity a = open(0);
    tap(a.findViewById(R.id.nav_next));
    tap(a.findViewById(R.id.penalty_switch));
    tap(a.findViewById(R.id.nav_next));
    assertEquals(a.getString(R.string.dialog_save_turn_off_pending), shownMessage(a));
    assertFalse(a.isFinishing());

    lock(pending, true);
    confirm();
    tap(a.findViewById(R.id.nav_next));
    assertEquals(a.getString(R.string.dialog_save_turn_off_running), shownMessage(a));
    assertFalse(a.isFinishing());
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
  }

  @Test
  public void editAlarm() {
    saveBarcode("Bottle");
    int id = savedAlarm("Gym");
    AddEditAlarmActivity a = open(id);
    assertEquals("Gym", ((TextView) a.findViewById(R.id.alarm_label)).getText().toString());
    ((EditText) a.findViewById(R.id.alarm_label)).setText("Run");
    tap(a.findViewById(R.id.nav_next));
    // The alarm was saved with a cost of -1, and it opens with the penalty switch off.
    assertFalse(((android.widget.CompoundButton) a.findViewById(R.id.penalty_switch)).isChecked());
    // Going back from the stay-up step returns to the get-up step and keeps the title that was
    // typed.
    a.onBackPressed();
    ShadowLooper.idleMainLooper();
    assertNotNull(shown(a, GetUpFragment.class));
    assertEquals("Run", ((TextView) a.findViewById(R.id.alarm_label)).getText().toString());
    tap(a.findViewById(R.id.nav_next));
    tap(a.findViewById(R.id.nav_next));

    // After saving and running the sync service there is still exactly one stored alarm, with the
    // same id and the new title, so the edit did not leave a second record.
    assertTrue(a.isFinishing());
    runSyncService();
    List<Alarm> alarms = first(repo.getAlarms());
    assertEquals(1, alarms.size());
    assertEquals(id, alarms.get(0).realmGet$id());
    assertEquals("Run", alarms.get(0).realmGet$title());
    try (H realm = H.q()) {
      assertEquals(1, realm.b(Alarm.class).a().size());
    }
  }

  @Test
  public void deleteAlarmFromTheMenu() {
    saveBarcode("Bottle");
    int id = savedAlarm("Gym");
    AddEditAlarmActivity a = open(id);
    a.onOptionsItemSelected(new RoboMenuItem(R.id.delete_alarm));
    assertEquals(a.getString(R.string.dialog_delete_confirm), shownMessage(a));
    confirm();

    assertTrue(a.isFinishing());
    runSyncService();
    try (H realm = H.q()) {
      assertTrue(realm.b(Alarm.class).a().isEmpty());
    }
  }

  @Test
  public void aPendingOrRingingAlarmIsNotDeleted() {
    saveBarcode("Bottle");
    int id = savedAlarm("Gym");
    lock(id, false);
    AddEditAlarmActivity a = open(id);
    a.onOptionsItemSelected(new RoboMenuItem(R.id.delete_alarm));
    confirm();
    assertEquals(a.getString(R.string.dialog_delete_turn_off_pending), shownMessage(a));

    lock(id, true);
    a.onOptionsItemSelected(new RoboMenuItem(R.id.delete_alarm));
    confirm();
    assertEquals(a.getString(R.string.dialog_delete_turn_off_running), shownMessage(a));
    assertFalse(a.isFinishing());
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    assertEquals(1, first(repo.getAlarms()).size());
  }
}
