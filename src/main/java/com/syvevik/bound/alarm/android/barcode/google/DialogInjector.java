/*
 * A single static helper that assigns a BarcodeViewModel to a NameBarcodeDialog's viewModel field,
 * with no other side effects.
 */
package com.syvevik.bound.alarm.android.barcode.google;

import d.b_2;

public final class DialogInjector implements b_2<BarcodeCaptureActivity.NameBarcodeDialog> {
  public static void injectViewModel(BarcodeCaptureActivity.NameBarcodeDialog instance, BarcodeViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
