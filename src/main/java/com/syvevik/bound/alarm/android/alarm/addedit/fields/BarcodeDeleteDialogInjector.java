/*
 * Writes a ValueEditorViewModel straight into the presenter field of a
 * StayUpFragment.BarcodeDeleteDialog, with no checks.
 */
package com.syvevik.bound.alarm.android.alarm.addedit.fields;

import d.b_2;

public final class BarcodeDeleteDialogInjector implements b_2<StayUpFragment.BarcodeDeleteDialog> {
  public static void injectPresenter(StayUpFragment.BarcodeDeleteDialog dialog,
      ValueEditorViewModel presenter) {
    dialog.presenter = presenter;
  }
}
