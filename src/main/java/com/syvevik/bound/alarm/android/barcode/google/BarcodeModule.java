/*
 * Builds the two barcode screen objects: BarcodeViewModel from a BarcodeRepository, and
 * BarcodeService from an AlertServiceLauncher and a VerificationChecker. BarcodeComponent reaches
 * it through factories that receive this module.
 */
package com.syvevik.bound.alarm.android.barcode.google;

import com.syvevik.bound.alarm.android.alert.VerificationChecker;
import com.syvevik.bound.alarm.android.alert.service.AlertServiceLauncher;
import com.syvevik.bound.alarm.android.model.BarcodeRepository;

public class BarcodeModule {
  public BarcodeViewModel createViewModel(BarcodeRepository model) {
    return new BarcodeViewModel(model);
  }

  public BarcodeService createBarcodeService(AlertServiceLauncher serviceLauncher, VerificationChecker verificationChecker) {
    return new BarcodeService(serviceLauncher, verificationChecker);
  }
}
