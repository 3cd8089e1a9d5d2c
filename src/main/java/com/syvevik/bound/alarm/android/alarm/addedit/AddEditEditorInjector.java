/*
 * Injects the editor view model into a delete-confirm dialog by assigning the dialog's
 * disableEvents field directly.
 */
package com.syvevik.bound.alarm.android.alarm.addedit;

import d.b_2;

public final class AddEditEditorInjector implements b_2<AddEditAlarmActivity.DeleteConfirmDialog> {
  public static void injectEditor(AddEditAlarmActivity.DeleteConfirmDialog instance,
      AddEditAlarmViewModel editor) {
    instance.disableEvents = editor;
  }
}
