/*
 * Robolectric tests of the stay-up step's rules: the timer's range and step size, when save is
 * enabled, how the cost field maps to the stored cost, and that a barcode in use cannot be
 * deleted. They reuse AddEditAlarmActivityTest's helpers to open a new alarm and read its draft.
 * One test replaces RxJava's computation scheduler with a test clock, so the After method resets
 * RxJava's hooks after every test.
 */
package com.syvevik.bound.alarm.android.alarm.addedit;

import static com.syvevik.bound.alarm.android.alarm.addedit.AddEditAlarmActivityTest.confirm;
import static com.syvevik.bound.alarm.android.alarm.addedit.AddEditAlarmActivityTest.draft;
import static com.syvevik.bound.alarm.android.alarm.addedit.AddEditAlarmActivityTest.open;
import static com.syvevik.bound.alarm.android.alarm.addedit.AddEditAlarmActivityTest.row;
import static com.syvevik.bound.alarm.android.alarm.addedit.AddEditAlarmActivityTest.saveBarcode;
import static com.syvevik.bound.alarm.android.alarm.addedit.AddEditAlarmActivityTest.savedAlarm;
import static com.syvevik.bound.alarm.android.alarm.addedit.AddEditAlarmActivityTest.shown;
import static com.syvevik.bound.alarm.android.alarm.addedit.AddEditAlarmActivityTest.shownMessage;
import static com.syvevik.bound.alarm.android.alarm.addedit.AddEditAlarmActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.syvevik.bound.alarm.android.R;
import com.syvevik.bound.alarm.android.alarm.addedit.fields.StayUpFragment;
import com.syvevik.bound.alarm.android.barcode.google.BarcodeCaptureActivity;
import com.syvevik.bound.alarm.android.model.AccountInfoStore;
import com.syvevik.bound.alarm.android.model.Alarm;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AddEditRulesTest {

  @After
  public void resetRx() {
    RxJavaPlugins.reset();
  }

  /**
   * Opens a new alarm and taps next once, which shows the stay-up step.
   */
  private static AddEditAlarmActivity stayUpStep() {
    AddEditAlarmActivity a = open(0);
    tap(a.findViewById(R.id.nav_next));
    return a;
  }

  /**
   * Reads the first verification's timer, in seconds, from the stored draft rather than from the
   * screen.
   */
  private static int timer() {
    return draft().realmGet$verifications().first().realmGet$timeInSeconds();
  }

  @Test
  public void timerStepsByHalfMinutesBetweenTwoAndTwentyMinutes() {
    AddEditAlarmActivity a = stayUpStep();
    View minus = a.findViewById(R.id.decrement_timer);
    View plus = a.findViewById(R.id.increment_timer);
    while (minus.getVisibility() == View.VISIBLE) tap(minus);
    assertEquals(120, timer());
    assertEquals("2", ((android.widget.TextView) a.findViewById(R.id.timer_minutes)).getText().toString().replaceFirst("^0", ""));
    while (plus.getVisibility() == View.VISIBLE) tap(plus);
    assertEquals(1200, timer());
    assertEquals(View.VISIBLE, minus.getVisibility());
  }

  @Test
  public void savingNeedsABarcodeAndAPaidPenaltyOrNone() {
    AddEditAlarmActivity a = stayUpStep();
    View save = a.findViewById(R.id.nav_next);
    assertFalse(save.isEnabled());
    tap(a.findViewById(R.id.barcode_selection));
    assertEquals(BarcodeCaptureActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

    saveBarcode("Bottle");
    ShadowLooper.idleMainLooper();
    assertEquals("Bottle", draft().realmGet$verifications().first().realmGet$barcode().realmGet$name());
    assertFalse("penalty on, no cost, no card", save.isEnabled());
    // Saved account info alone does not enable save while the penalty is on and no cost has been
    // set.
    new AccountInfoStore().saveAccountInfo("Ann", "ann@example.com");
    ShadowLooper.idleMainLooper();
    assertFalse("penalty on, no cost", save.isEnabled());
    tap(a.findViewById(R.id.penalty_switch));
    assertTrue("no penalty", save.isEnabled());
  }

  @Test
  public void costIsKeptWhileThePenaltyIsOffAndEmptyMeansNone() {
    // The cost typed in the field reaches the draft only after a delay that the test clock
    // controls. Advancing that clock by 300 ms makes the edit arrive without real waiting.
    TestScheduler clock = new TestScheduler();
    RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    saveBarcode("Bottle");
    new AccountInfoStore().saveAccountInfo("Ann", "ann@example.com");
    AddEditAlarmActivity a = stayUpStep();
    EditText cost = a.findViewById(R.id.cost_selection);
    cost.setText("5");
    clock.advanceTimeBy(300, TimeUnit.MILLISECONDS);
    ShadowLooper.idleMainLooper();
    assertEquals(5, draft().realmGet$costInDollars());
    assertTrue(a.findViewById(R.id.nav_next).isEnabled());

    // Turning the penalty off stores the no-penalty cost and hides the penalty details. Turning it
    // back on restores 5, so the typed cost is kept.
    tap(a.findViewById(R.id.penalty_switch));
    assertEquals(Alarm.COST_IN_DOLLARS_NO_PENALTY, draft().realmGet$costInDollars());
    assertEquals(View.GONE, a.findViewById(R.id.penalty_details).getVisibility());
    tap(a.findViewById(R.id.penalty_switch));
    assertEquals(5, draft().realmGet$costInDollars());

    // An emptied field stores 0, and with the penalty on that leaves save disabled.
    cost.setText("");
    clock.advanceTimeBy(300, TimeUnit.MILLISECONDS);
    ShadowLooper.idleMainLooper();
    assertEquals(0, draft().realmGet$costInDollars());
    assertFalse(a.findViewById(R.id.nav_next).isEnabled());
  }

  @Test
  public void aBarcodeAnAlarmUsesIsNotDeleted() {
    saveBarcode("Bottle");
    savedAlarm("Gym");
    AddEditAlarmActivity a = stayUpStep();
    tap(a.findViewById(R.id.barcode_selection));
    StayUpFragment.BarcodeSelectDialog select = shown(a, StayUpFragment.BarcodeSelectDialog.class);
    row(select, "Bottle").performLongClick();
    confirm();
    assertEquals(a.getString(R.string.dialog_cannot_delete_used_barcode), shownMessage(a));
    assertNotNull(row(select, "Bottle"));
  }
}
