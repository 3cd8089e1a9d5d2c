package com.syvevik.bound.alarm.android.barcode.google;

import com.jakewharton.rxrelay2.PublishRelay;
import com.syvevik.bound.alarm.android.Lifecycled;
import com.syvevik.bound.alarm.android.alert.VerificationChecker;
import com.syvevik.bound.alarm.android.alert.service.AlertServiceLauncher;

import io.reactivex.Observable;

/**
 * Decides what a scanned barcode does: when registering, it asks for a name for the barcode; in
 * verification mode, it is checked against the ringing alarm's barcode, and the scan ends with the
 * verification's result. The alarm does not vibrate while its barcode is being scanned.
 */
public class BarcodeService implements Lifecycled {
  private final AlertServiceLauncher serviceLauncher;
  private final VerificationChecker verificationChecker;
  private final PublishRelay<String> nameRequestSubject;

  private boolean verificationMode;
  private boolean finished;

  public BarcodeService(AlertServiceLauncher serviceLauncher, VerificationChecker verificationChecker) {
    this.serviceLauncher = serviceLauncher;
    this.verificationChecker = verificationChecker;
    this.nameRequestSubject = PublishRelay.create();
  }

  public void enableVerificationMode() {
    verificationMode = true;
  }

  /**
   * Routing follows the mode at the moment of the scan. verificationMode is only ever set to true,
   * so once on it stays on.
   */
  public void onBarcodeDetected(String value) {
    if (verificationMode) {
      verificationChecker.onBarcodeScanned(value);
    } else {
      // PublishRelay hands a value only to current subscribers, so a barcode seen before
      // nameRequestStream is subscribed is dropped.
      nameRequestSubject.accept(value);
    }
  }

  /**
   * The values of the scanned barcodes that need a name.
   */
  public Observable<String> nameRequestStream() {
    return nameRequestSubject;
  }

  /**
   * In verification mode, true once the alarm's barcode is scanned, false when its time runs out first.
   */
  public Observable<Boolean> resultStream() {
    // The mode is checked when this method is called, not on subscribe. Call
    // enableVerificationMode first, or the returned stream never emits.
    if (!verificationMode) {
      return Observable.never();
    }
    // finished is set by any result, true or false, but only while someone subscribes to this
    // stream.
    return verificationChecker.isVerified().doOnNext((Boolean verified) -> finished = true);
  }

  @Override
  public void onResume() {
    if (verificationMode) {
      serviceLauncher.stopVibrate();
    }
  }

  @Override
  public void onPause() {
    // Vibration resumes when the scanner pauses before a result arrives. After a result it stays
    // off.
    if (verificationMode && !finished) {
      serviceLauncher.startVibrate();
    }
  }
}
