package com.syvevik.bound.alarm.android.barcode.google;

import dagger.MembersInjector;

public final class DialogInjector implements MembersInjector<BarcodeCaptureActivity.NameBarcodeDialog> {
  public static void injectViewModel(BarcodeCaptureActivity.NameBarcodeDialog instance, BarcodeViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
