/*
 * Declares the injection entry points for the barcode capture activity and its naming dialog.
 */
package com.syvevik.bound.alarm.android.barcode.google;

public interface BarcodeInjector {
  void injectDialog(BarcodeCaptureActivity.NameBarcodeDialog dialog);

  void injectActivity(BarcodeCaptureActivity activity);
}
