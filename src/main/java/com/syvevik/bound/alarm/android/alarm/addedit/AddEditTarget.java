/*
 * Injection contract for the add/edit screen. Each method receives one of the screen's activity,
 * fragments or dialogs so that its dependencies can be filled in.
 */
package com.syvevik.bound.alarm.android.alarm.addedit;

import com.syvevik.bound.alarm.android.alarm.addedit.fields.StayUpFragment;
import com.syvevik.bound.alarm.android.alarm.addedit.fragment.GetUpFragment;

public interface AddEditTarget {
  void attachSoundStep(StayUpFragment.BarcodeSelectDialog target);

  void attachStayUpStep(StayUpFragment target);

  void attachRepeatStep(StayUpFragment.BarcodeDeleteDialog target);

  void attachEditor(AddEditAlarmActivity.DeleteConfirmDialog target);

  void attachDetailsStep(GetUpFragment target);

  void attachActivity(AddEditAlarmActivity target);
}
