/*
 * Tests the list presenter on its own, built by AlarmListModule from the app component's pieces.
 * Alarms are saved straight through AlarmRepo, so no sync service is involved. Each test
 * subscribes TestObservers to the presenter's streams before onResume and idles the main looper,
 * then reads the last value each stream emitted as the current state.
 */
package com.syvevik.bound.alarm.android.alarm.list;

import static com.syvevik.bound.alarm.android.MainLooper.first;
import static com.syvevik.bound.alarm.android.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.syvevik.bound.alarm.android.App;
import com.syvevik.bound.alarm.android.AppComponent;
import com.syvevik.bound.alarm.android.model.Alarm;
import com.syvevik.bound.alarm.android.model.AlarmRepo;
import com.syvevik.bound.alarm.android.model.Barcode;

import io.reactivex.observers.TestObserver;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AlarmListPresenterTest {

  private AppComponent component;
  private AlarmListPresenter presenter;

  @Before
  public void setUp() {
    component = ((App) RuntimeEnvironment.getApplication()).getAppComponent();
    component.getBarcodeRepository().saveBarcode(new Barcode("123", "Kitchen"));
    // The presenter is given the same dependencies the module gets for the screen, so its
    // behaviour matches what the activity uses.
    presenter = new AlarmListModule().providePresenter(component.getAlarmController(),
        component.getTutorialPreferences(), component.getAlarmVolumeController(), component.getContextSettings(),
        component.getAnalytics());
  }

  /**
   * A positive cost makes the row show a penalty; -1 leaves the penalty off.
   */
  private int saveAlarm(int hour, int minute, int cost) {
    AlarmRepo repo = component.getAlarmRepository();
    repo.ensureDraft();
    int id = first(repo.observeDraft()).realmGet$id();
    repo.setAlarmTime(id, hour, minute);
    repo.setAlarmCost(id, cost);
    // If the commit fails, the error callback throws, so a failed save fails the test instead of
    // going unnoticed.
    repo.applyEdit(id, () -> { }, e -> { throw new AssertionError(e); });
    return id;
  }

  private void lock(int id) {
    Alarm alarm = first(component.getAlarmRepository().observeAlarm(id));
    await(component.getAlarmController().lockAlarm(alarm));
    // The idle lets the presenter's streams emit the locked state before the test reads them.
    ShadowLooper.idleMainLooper();
  }

  @Test
  public void rowsAreAllAlarmsInTimeOrderUntilOneIsLockedThenOnlyTheLockedOnes() {
    int late = saveAlarm(9, 30, 5);
    int early = saveAlarm(7, 15, -1);
    // Subscribing before onResume makes sure no emission is missed.
    TestObserver<List<AlarmListPresenter.AlarmRow>> rows = presenter.observeAlarmRows().test();
    TestObserver<Integer> addButton = presenter.observeFabVisibility().test();
    TestObserver<Integer> lockedMessage = presenter.observeLockedMessageVisibility().test();
    presenter.onResume();
    ShadowLooper.idleMainLooper();

    // The last emitted list is the current one; earlier values may be partial states from before
    // the load finished.
    List<AlarmListPresenter.AlarmRow> all = rows.values().get(rows.valueCount() - 1);
    assertEquals(2, all.size());
    assertEquals(early, all.get(0).alarmId);
    assertFalse(all.get(0).penaltyEnabled);
    assertEquals(late, all.get(1).alarmId);
    assertTrue(all.get(1).penaltyEnabled);
    // The cost of 5 given to saveAlarm comes back as costInDollars.
    assertEquals(5, all.get(1).costInDollars);
    assertEquals("Kitchen", all.get(1).barcodeName);
    assertTrue(all.get(1).enabled);
    assertFalse(all.get(1).locked);
    assertEquals(View.VISIBLE, (int) addButton.values().get(addButton.valueCount() - 1));

    // As soon as one alarm is locked, the rows shrink to the locked alarm alone, the add button is
    // hidden and the locked message is shown.
    lock(late);
    List<AlarmListPresenter.AlarmRow> locked = rows.values().get(rows.valueCount() - 1);
    assertEquals(1, locked.size());
    assertEquals(late, locked.get(0).alarmId);
    assertTrue(locked.get(0).locked);
    assertEquals(View.GONE, (int) addButton.values().get(addButton.valueCount() - 1));
    assertEquals(View.VISIBLE, (int) lockedMessage.values().get(lockedMessage.valueCount() - 1));
  }

  @Test
  public void aClickOnALockedAlarmShowsItAndOnAnyOtherEditsIt() {
    int locked = saveAlarm(6, 0, -1);
    int free = saveAlarm(8, 0, -1);
    lock(locked);
    TestObserver<Alarm> edits = presenter.observeEditStarts().test();
    TestObserver<Alarm> lockedClicks = presenter.observeLockedClicks().test();
    presenter.onResume();
    ShadowLooper.idleMainLooper();

    // Alarms are selected by id: the free one should start an edit and the locked one should emit
    // a locked click.
    presenter.selectAlarm(free);
    presenter.selectAlarm(locked);
    ShadowLooper.idleMainLooper();

    // Each stream emits exactly once, so neither alarm triggered both paths.
    assertEquals(1, edits.valueCount());
    assertEquals(free, edits.values().get(0).realmGet$id());
    assertEquals(1, lockedClicks.valueCount());
    assertEquals(locked, lockedClicks.values().get(0).realmGet$id());
  }
}
