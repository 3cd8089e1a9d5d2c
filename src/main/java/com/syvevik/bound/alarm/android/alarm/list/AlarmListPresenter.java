/*
 * Turns the alarm repository, tutorial progress and volume state into streams that the alarm list
 * screen renders, and takes the screen's taps back as alarm ids. onResume wires the long-lived
 * streams into relays: running alarms, the row list, whether any alarm is locked, and the split of
 * selected alarms into locked clicks and edit starts. The observe methods either return those
 * relays or build a stream when called. The row list shows only locked alarms when there are any,
 * and every alarm otherwise.
 */
package com.syvevik.bound.alarm.android.alarm.list;

import android.view.View;

import com.syvevik.bound.alarm.android.AlarmVolumeController;
import com.syvevik.bound.alarm.android.Lifecycled;
import com.syvevik.bound.alarm.android.ContextSettings;
import com.syvevik.bound.alarm.android.alarm.addedit.DaysOfWeek;
import com.syvevik.bound.alarm.android.analytics.Analytics;
import com.syvevik.bound.alarm.android.model.Alarm;
import com.syvevik.bound.alarm.android.model.AlarmController;
import com.syvevik.bound.alarm.android.model.RunningAlarm;
import com.syvevik.bound.alarm.android.model.TutorialPreferences;

import e.a.c.e_2;
import e.a.c.j;
import e.a.o;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * Presenter for a list of alarms.
 */
public class AlarmListPresenter implements Lifecycled {

  /**
   * One second; observeNextAlarmTime reports only an alarm updated less than this long ago.
   */
  static final long RECENT_WINDOW_MILLIS = TimeUnit.SECONDS.toMillis(1);
  private final AlarmController alarmRepository;
  private final TutorialPreferences tutorialPreferences;
  private final AlarmVolumeController volumeController;
  private final ContextSettings timeFormatter;
  private final Analytics analytics;

  private final e.a.b.a_2 subscriptions;
  private final c.d.b.c_2<Alarm> runningAlarms;
  private final c.d.b.b_2<List<AlarmRow>> alarmRows;
  private final c.d.b.c_2<Boolean> hasLockedAlarms;
  private final c.d.b.c_2<Object> createRequests;
  private final c.d.b.c_2<Alarm> editStarts;
  private final c.d.b.c_2<Alarm> lockedAlarmClicks;
  private final c.d.b.c_2<Integer> alarmIdRelay;

  /**
   * Create the alarm list presenter.
   *
   * @param alarmRepository controller for the list of alarms.
   * @param tutorialPreferences the tutorial progress.
   * @param volumeController controller for the alarm volume.
   * @param timeFormatter for formatting the next alarm time.
   * @param analytics for tracking events.
   */
  public AlarmListPresenter(
      AlarmController alarmRepository,
      TutorialPreferences tutorialPreferences,
      AlarmVolumeController volumeController,
      ContextSettings timeFormatter,
      Analytics analytics
  ) {
    this.alarmRepository = alarmRepository;
    this.tutorialPreferences = tutorialPreferences;
    this.volumeController = volumeController;
    this.timeFormatter = timeFormatter;
    this.analytics = analytics;
    subscriptions = new e.a.b.a_2();
    runningAlarms = c.d.b.c_2.o();
    alarmRows = c.d.b.b_2.o();
    hasLockedAlarms = c.d.b.c_2.o();
    createRequests = c.d.b.c_2.o();
    editStarts = c.d.b.c_2.o();
    lockedAlarmClicks = c.d.b.c_2.o();
    alarmIdRelay = c.d.b.c_2.o();
  }

  @Override
  public void onResume() {
    // Each selected id is looked up as an alarm, and the two subscriptions below split the results
    // by their locked flag.
    final o<Alarm> positionAlarmRequests = alarmIdRelay.c(alarmRepository::getAlarmById);
    final o<List<Alarm>> savedAlarms = alarmRepository.getLockedAlarms();
    // Running-alarm values equal to RunningAlarm.EMPTY are dropped before the alarm is taken out.
    // In the row list, a non-empty locked list replaces the full list; for example, 2 locked
    // alarms out of 5 shows only those 2. Each list is mapped to AlarmRow values for alarmRows.
    // Edit starts are logged as an analytics event before they are emitted.
    subscriptions.a(
        alarmRepository
            .observeAlarmWindows()
            .b((j<RunningAlarm>) it -> it != RunningAlarm.EMPTY)
            .f(r -> r.getAlarm())
            .c((e_2) runningAlarms),
        o
            .a(savedAlarms, alarmRepository.getAlarms(), (saved, live) -> {
              if (saved.isEmpty()) {
                return live;
              } else {
                return saved;
              }
            })
            .c(it -> {
              return o.a(it)
                  .f(AlarmRow::new)
                  .n()
                  .b();
            })
            .c((e_2) alarmRows),
        savedAlarms
            .f(it -> !it.isEmpty())
            .c((e_2) hasLockedAlarms),
        positionAlarmRequests
            .b((j<Alarm>) it -> it.realmGet$isLocked())
            .c((e_2) lockedAlarmClicks),
        positionAlarmRequests
            .b((j<Alarm>) it -> !it.realmGet$isLocked())
            .b((e_2<Alarm>) it -> analytics.logEvent("Alarm Edit Started"))
            .c((e_2) editStarts)
    );
  }

  public o<Alarm> observeEditStarts() {
    return editStarts;
  }

  public void createAlarm() {
    // The creation event is logged before the request is pushed. The same request also reaches
    // observeTutorialDismissals as a true value.
    analytics.logEvent("Alarm Creation Started");
    createRequests.accept(0);
  }

  public o<Integer> observeFabVisibility() {
    // The add button is hidden whenever a locked alarm exists, the opposite of the locked message
    // below.
    return hasLockedAlarms
        .f(it -> it ? View.GONE : View.VISIBLE);
  }

  public o<Integer> observeLockedMessageVisibility() {
    return hasLockedAlarms
        .f(it -> it ? View.VISIBLE : View.GONE);
  }

  public o<Alarm> observeLockedClicks() {
    return lockedAlarmClicks;
  }

  public o<?> observeTutorialIncomplete() {
    // Emits only false values, meaning the tutorial is not complete.
    return tutorialPreferences.observeTutorialComplete()
        .b((j<Boolean>) it -> !it);
  }

  public o<Alarm> observeRunningAlarms() {
    return runningAlarms;
  }

  public o<?> observeVolumeMuted() {
    // Lets a value through only when isMuted() returns true.
    return o.a((Callable<Boolean>) volumeController::isMuted)
        .b((j<Boolean>) it -> it);
  }

  public o<String> observeNextAlarmTime() {
    // Only an alarm whose updatedAt is under one second old passes, and it is shown as the time
    // left until it rings. Example: an alarm updated 400 ms ago whose nextAlarmTime is 3,600,000
    // ms ahead passes, and formatDuration gets 3,600,000. An alarm updated 1,500 ms ago emits
    // nothing.
    return alarmRepository
        .getFirstEnabledAlarm()
        .b((j<Alarm>) it -> System.currentTimeMillis() - it.realmGet$updatedAt() < RECENT_WINDOW_MILLIS)
        .f(it -> timeFormatter.formatDuration(
            it.realmGet$nextAlarmTime() - System.currentTimeMillis()
        ));
  }

  public void unmuteVolume() {
    volumeController.unmute();
  }

  public o<Object> observeCreateRequests() {
    return createRequests;
  }

  public o<List<AlarmRow>> observeAlarmRows() {
    return alarmRows;
  }

  public void enableAlarm(int id) {
    alarmRepository.enableAlarm(id);
  }

  @Override
  public void onPause() {
    subscriptions.a();
  }

  public o<Boolean> observeTutorialDismissals() {
    // Completing the tutorial yields false and an alarm creation request yields true. The activity
    // passes this flag to the tutorial as tappedTarget.
    return o.b(
        tutorialPreferences
            .observeTutorialComplete()
            .b((j<Boolean>) it -> it)
            .f(it -> false),
        createRequests
            .f(it -> true)
    );
  }

  public void selectAlarm(int alarmId) {
    // Ids arrive from row taps, and onResume decides whether each becomes an edit start or a
    // locked click.
    alarmIdRelay.accept(alarmId);
  }

  public void disableAlarm(int id) {
    alarmRepository.disableAlarm(id);
  }

  /**
   * Represents data for a row in the alarm list.
   */
  public static class AlarmRow {

    public final int alarmId;
    public final int hour;
    public final int minute;
    public final String title;
    public final DaysOfWeek repeatDays;
    public final String barcodeName;
    public final boolean penaltyEnabled;
    public final int costInDollars;
    public final boolean enabled;
    public final boolean locked;

    /**
     * Copies the alarm's fields once into a plain row. The barcode name comes from the first
     * verification's barcode, so an alarm needs at least one verification with a barcode to be
     * listed.
     */
    public AlarmRow(Alarm alarm) {
      alarmId = alarm.realmGet$id();
      hour = alarm.realmGet$hourOfDay();
      minute = alarm.realmGet$minute();
      title = alarm.realmGet$title();
      repeatDays = new DaysOfWeek(alarm.realmGet$repeatDays());
      barcodeName = alarm.realmGet$verifications().first().realmGet$barcode().realmGet$name();
      penaltyEnabled = alarm.isPenaltyEnabled();
      costInDollars = alarm.realmGet$costInDollars();
      enabled = alarm.realmGet$isEnabled();
      locked = alarm.realmGet$isLocked();
    }
  }
}
