/*
 * Writes a BarcodeListViewModel straight into the presenter field of a
 * StayUpFragment.BarcodeSelectDialog, with no checks.
 */
package com.syvevik.bound.alarm.android.alarm.addedit.fields;

import d.b_2;

public final class BarcodeSelectDialogInjector implements b_2<StayUpFragment.BarcodeSelectDialog> {
  public static void injectPresenter(StayUpFragment.BarcodeSelectDialog dialog,
      BarcodeListViewModel presenter) {
    dialog.presenter = presenter;
  }
}
