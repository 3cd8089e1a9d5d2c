/*
 * Turns delete requests for the alarm being edited into one of three outcomes and carries out the
 * plain deletion. Each requestDelete pushes 0 into saveRequests. alarmStream and the two turn-off
 * streams each start from saveRequests, look up the edited alarm through alarmEditor.getAlarm(),
 * and check it against AlarmController's running alarm and locked alarms. onResume attaches a
 * handler to alarmStream that deletes the alarm and then pushes 0 into saveCompleted, which
 * observeDeleted exposes.
 */
package com.syvevik.bound.alarm.android.alarm.addedit;

import c.d.b.c_2;

import com.syvevik.bound.alarm.android.Lifecycled;
import com.syvevik.bound.alarm.android.model.Alarm;
import com.syvevik.bound.alarm.android.model.AlarmController;
import com.syvevik.bound.alarm.android.model.RunningAlarm;

import e.a.c.e_2;
import e.a.c.h;
import e.a.c.j;
import e.a.o;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class AddEditAlarmViewModel implements Lifecycled {
  private final AlarmController alarms;
  private final AlarmSession alarmEditor;
  private final c_2<Object> saveRequests;
  private final c_2<Object> saveCompleted;
  private final e.a.b.a_2 subscriptions;
  private final o<Alarm> alarmStream;

  public AddEditAlarmViewModel(AlarmSession alarmEditor, AlarmController alarms) {
    this.alarmEditor = alarmEditor;
    this.alarms = alarms;
    saveRequests = c_2.o();
    saveCompleted = c_2.o();
    subscriptions = new e.a.b.a_2();
    // The running-alarm predicate passes only when no alarm runs or a different one runs. The
    // locked-alarm lambda compares each locked alarm's id with the edited alarm's editId, and the
    // final Boolean predicate keeps true values and maps them back to the alarm.
    alarmStream = saveRequests
        .c((h<Object, o<Alarm>>) notification -> alarmEditor.getAlarm().d(1L))
        .c((h<Alarm, o<Alarm>>) alarm -> alarms
            .observeAlarmWindows()
            .d(1L)
            .b((j<RunningAlarm>) runningAlarm ->
                isEditedAlarmNotRunning(alarm, runningAlarm))
            .f(new AlarmApplyFunction(alarm)))
        .c((h<Alarm, o<Alarm>>) alarm -> alarms
            .getLockedAlarms()
            .d(1L)
            .e((List<Alarm> list) -> list)
            .a((j<Alarm>) alarm2 -> alarm2.realmGet$id() != alarm.realmGet$editId())
            .a((j<Boolean>) enabled -> enabled)
            .b((Boolean enabled) -> alarm)
            .c());
  }

  // True when no alarm is running or the running one is not the alarm being edited.
  private static boolean isEditedAlarmNotRunning(Alarm alarm, RunningAlarm runningAlarm) {
    return runningAlarm == RunningAlarm.EMPTY
        || runningAlarm.getAlarm().realmGet$id() != alarm.realmGet$editId();
  }

  static void updateFlag(Alarm alarm, Boolean enabled) {
    alarm.setEnabled(enabled);
  }

  static void applyRunningAlarm(Alarm alarm, RunningAlarm runningAlarm) {
  }

  static void normalizeAlarms(List<Alarm> alarms) {
  }

  static void validateAlarms(List<Alarm> alarms) {
  }

  public void requestDelete() {
    saveRequests.accept(0);
  }

  public o<Object> observeDeleted() {
    return saveCompleted;
  }

  public o<Object> observeDeleteTurnOffPending() {
    // Shares alarmStream's first two steps, but its final Boolean predicate is the complement
    // (!enabled) of the one in alarmStream.
    return saveRequests
        .c((h<Object, o<Alarm>>) notification -> alarmEditor.getAlarm().d(1L))
        .c((h<Alarm, o<Alarm>>) alarm -> alarms
            .observeAlarmWindows()
            .d(1L)
            .b((j<RunningAlarm>) runningAlarm -> isEditedAlarmNotRunning(alarm, runningAlarm))
            .f((RunningAlarm runningAlarm) -> alarm))
        .c((h<Alarm, o<Boolean>>) alarm -> alarms
            .getLockedAlarms()
            .d(1L)
            .e((List<Alarm> list) -> list)
            .a((j<Alarm>) alarm2 -> alarm2.realmGet$id() != alarm.realmGet$editId())
            .a((j<Boolean>) enabled -> !enabled)
            .c());
  }

  public o<Object> observeDeleteTurnOffRunning() {
    // Passes exactly the case that isEditedAlarmNotRunning blocks: with editId 7 and running alarm
    // id 7 this stream emits, while the other two stop at their running-alarm check.
    return saveRequests
        .c((h<Object, o<Alarm>>) notification -> alarmEditor.getAlarm().d(1L))
        .c((h<Alarm, o<?>>) alarm -> alarms
            .observeAlarmWindows()
            .d(1L)
            .b((j<RunningAlarm>) runningAlarm -> runningAlarm != RunningAlarm.EMPTY
                && runningAlarm.getAlarm().realmGet$id() == alarm.realmGet$editId()));
  }

  @Override public void onPause() {
    subscriptions.a();
  }

  @Override public void onResume() {
    // Each alarm reaching alarmStream is deleted through AlarmController before saveCompleted gets
    // 0, so observers of observeDeleted hear about it only after deleteAlarm returns.
    subscriptions.a(new Disposable[] {
        alarmStream
            .c((e_2<Alarm>) alarm -> {
              alarms.deleteAlarm(alarm);
              saveCompleted.accept(0);
            })
    });
  }
}
