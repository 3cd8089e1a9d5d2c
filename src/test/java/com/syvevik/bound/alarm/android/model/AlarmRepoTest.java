/*
 * Checks AlarmRepo on the Realm store: listing applied alarms, applying an edit to its original,
 * change notifications, cleanup of running-alarm state, refusing to delete a locked alarm or a
 * barcode in use, and a Parcel round trip of an alarm. Each test runs after H.init on the
 * application. saveAlarm creates a draft, sets its time and applies it, and any failure reported
 * by applyEdit is collected in errors.
 */
package com.syvevik.bound.alarm.android.model;

import static com.syvevik.bound.alarm.android.MainLooper.first;
import static com.syvevik.bound.alarm.android.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import io.realm.H;
import io.realm.O;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AlarmRepoTest {

  private final AlarmRepo repo = new AlarmRepo();
  private final List<Throwable> errors = new ArrayList<>();

  @Before
  public void freshStore() {
    H.init(RuntimeEnvironment.getApplication());
  }

  /**
   * Returns the draft's id, which the saved alarm keeps after applyEdit.
   */
  private int saveAlarm(int hour, int minute) {
    repo.ensureDraft();
    int id = first(repo.observeDraft()).getId();
    repo.setAlarmTime(id, hour, minute);
    repo.applyEdit(id, () -> { }, errors::add);
    return id;
  }

  @Test
  public void appliedDraftsAreListedInTimeOrderAndDraftsAreNot() {
    saveAlarm(9, 30);
    saveAlarm(7, 15);
    // A fresh draft is left unapplied and must not appear in getAlarms; the two applied alarms
    // come back by hour, 7 before 9, not by save order.
    repo.ensureDraft();

    List<Alarm> alarms = first(repo.getAlarms());
    assertEquals(2, alarms.size());
    assertEquals(7, alarms.get(0).realmGet$hourOfDay());
    assertEquals(9, alarms.get(1).realmGet$hourOfDay());
    assertTrue(errors.isEmpty());
  }

  @Test
  public void anEditIsAppliedToTheOriginalAlarm() {
    int id = saveAlarm(6, 0);
    // startEditing makes a separate edit copy with its own id; applying it writes the title onto
    // the original, so the list still holds one alarm with the original id.
    repo.startEditing(id);
    Alarm edit = first(repo.observeEditsOf(id));
    repo.setAlarmTitle(edit.getId(), "Work");
    repo.applyEdit(edit.getId(), () -> { }, errors::add);

    List<Alarm> alarms = first(repo.getAlarms());
    assertEquals(1, alarms.size());
    assertEquals(id, alarms.get(0).getId());
    assertEquals("Work", alarms.get(0).realmGet$title());
  }

  @Test
  public void observeAlarmEmitsAgainAfterTheAlarmChangesAndNotOnceItIsDeleted() {
    int id = saveAlarm(6, 0);
    List<String> titles = new ArrayList<>();
    repo.observeAlarm(id).subscribe(alarm -> titles.add(alarm.realmGet$title()), errors::add);
    // Idling delivers the first emission with the empty title; the title change brings a second,
    // and deleting the alarm brings none.
    ShadowLooper.idleMainLooper();
    repo.setAlarmTitle(id, "Gym");
    repo.deleteAlarmById(id);
    assertEquals(List.of("", "Gym"), titles);
    assertTrue(errors.isEmpty());
  }

  @Test
  public void theLeftoverStateOfADeletedAlarmIsRemovedWithTheStaleStates() {
    int id = saveAlarm(6, 0);
    // Locking then dismissing leaves RunningAlarm state behind; once the alarm is deleted,
    // removeStaleStatesAsync must remove it so no RunningAlarm objects remain.
    await(repo.lockAlarm(id));
    await(repo.dismissAlarm(id));
    repo.deleteAlarmById(id);

    repo.removeStaleStatesAsync(() -> { }, errors::add);

    assertTrue(errors.isEmpty());
    try (H realm = H.q()) {
      assertEquals(0, realm.b(RunningAlarm.class).a().size());
    }
  }

  @Test
  public void aLockedRunningAlarmIsNotDeleted() {
    int id = saveAlarm(6, 0);
    await(repo.lockAlarm(id));
    repo.startEditing(id);
    int editId = first(repo.observeEditsOf(id)).getId();

    // Deleting through the edit of a locked alarm fails with CannotDeleteRunningAlarm and leaves
    // both the alarm and its lock in place.
    repo.deleteAlarmAndEdit(editId, () -> { }, errors::add);

    assertTrue(errors.get(0) instanceof AlarmRepo.CannotDeleteRunningAlarm);
    assertEquals(1, first(repo.getAlarms()).size());
    assertEquals(1, first(repo.getLockedAlarms()).size());
  }

  @Test
  public void aBarcodeUsedByAnAlarmIsNotDeleted() {
    BarcodeStore barcodes = new BarcodeStore();
    barcodes.saveBarcode(new Barcode("12345", "Kitchen"), errors::add);
    saveAlarm(6, 0);
    // Once the alarm is saved Kitchen is reported in use, so deleteBarcode throws
    // IllegalStateException and the stored value 12345 remains.
    assertTrue(first(repo.observeHasAlarmWithBarcode("Kitchen")));

    try {
      barcodes.deleteBarcode("Kitchen");
    } catch (IllegalStateException expected) {
      errors.add(expected);
    }

    assertEquals(1, errors.size());
    assertEquals("12345", first(barcodes.loadBarcode("Kitchen")).realmGet$value());
  }

  @Test
  public void anAlarmSurvivesAParcelRoundTrip() {
    Alarm alarm = new Alarm();
    alarm.setId(4);
    alarm.setHourOfDay(5);
    alarm.setTitle("Run");
    Verification verification = new Verification();
    verification.setTimeInSeconds(90);
    verification.setBarcode(new Barcode("777", "Door"));
    alarm.setVerifications(new O<>(verification));

    Parcel parcel = Parcel.obtain();
    // The parcel is rewound to position 0 before reading, or createFromParcel would start at the
    // end of the written data.
    new Alarm$$Parcelable(alarm).writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    Alarm read = Alarm$$Parcelable.CREATOR.createFromParcel(parcel).getParcel();

    // Id, title and the nested verification's time and barcode name all survive the round trip,
    // and the read alarm is not a draft.
    assertEquals(4, read.getId());
    assertEquals("Run", read.realmGet$title());
    assertEquals(90, read.getVerifications().first().realmGet$timeInSeconds());
    assertEquals("Door", read.getVerifications().first().getBarcode().realmGet$name());
    assertFalse(read.isDraft());
  }
}
