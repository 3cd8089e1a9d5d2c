/*
 * Tracks which alarm the add/edit screen works on: a draft started by startEdit, or an existing
 * alarm chosen by setAlarmId, whichever is called first, with later calls to either ignored.
 * getAlarm reads the draft, or the alarm at that id, from the controller, and throws until one of
 * them has run.
 */
package com.syvevik.bound.alarm.android.alarm.addedit;

import com.syvevik.bound.alarm.android.model.Alarm;
import com.syvevik.bound.alarm.android.model.AlarmController;

import e.a.o;

public class AlarmSession {
  private final AlarmController alarmSource;

  private boolean editing = false;
  /**
   * Zero means no id, so setAlarmId(0) still calls startEditing(0) but leaves the session
   * uninitialized, letting a later call take effect.
   */
  private int alarmId = 0;

  public AlarmSession(AlarmController alarmSource) {
    this.alarmSource = alarmSource;
  }

  private void checkInitialized() {
    if (!isInitialized()) {
      throw new IllegalStateException("setNewAlarm() or editAlarm() must be called first");
    }
  }

  private boolean isInitialized() {
    return editing || hasId();
  }

  private boolean hasId() {
    return alarmId != 0;
  }

  public void setAlarmId(final int alarmId) {
    if (isInitialized()) return;

    this.alarmId = alarmId;
    alarmSource.startEditing(this.alarmId);
  }

  public o<Alarm> getAlarm() {
    checkInitialized();

    if (editing) {
      return alarmSource.getDraftAlarm();
    } else {
      return alarmSource.getAlarmAt(alarmId);
    }
  }

  public void startEdit() {
    if (isInitialized()) return;

    editing = true;
    alarmSource.ensureDraft();
  }

  public boolean hasAlarmId() {
    return hasId();
  }
}
