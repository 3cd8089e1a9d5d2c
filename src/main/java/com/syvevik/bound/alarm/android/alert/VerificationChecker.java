/*
 * Decides whether an alarm is verified by a matching barcode scan before the countdown runs out.
 * setVerification restarts the countdown with the verification's time and stores it. Scans enter
 * through onBarcodeScanned, and isVerified maps a matching barcode to true and a remaining count
 * of 0 to false.
 */
package com.syvevik.bound.alarm.android.alert;

import android.content.SharedPreferences;

import c.d.b.c_2;

import com.syvevik.bound.alarm.android.model.Verification;

import e.a.c.j;
import e.a.o;

public class VerificationChecker {
  private final SharedPreferences preferences;
  private final AlarmCountdown countdown;
  private final c_2<String> barcodeSubject;

  private Verification verification;

  public VerificationChecker(SharedPreferences preferences, AlarmCountdown countdown) {
    this.preferences = preferences;
    this.countdown = countdown;
    this.barcodeSubject = c_2.o();
  }

  public void setVerification(Verification verification) {
    int time = verification.realmGet$timeInSeconds();
    countdown.restart(time);

    this.verification = verification;
  }

  public o<String> matchingBarcode() {
    return barcodeSubject
        .b((j<String>) s -> {
          // The verification field is read each time a barcode is tested, not at subscription, so
          // setVerification must run before scanning. The match is an exact, case-sensitive
          // String.equals.
          return s.equals(verification.realmGet$barcode().realmGet$value());
        })
        .d(1L);
  }

  public o<Integer> countdownFinished() {
    return countdown.getRemainingSeconds().b((j<Integer>) integer -> integer == 0);
  }

  public void onBarcodeScanned(String barcode) {
    barcodeSubject.accept(barcode);
  }

  public o<Boolean> isVerified() {
    return matchingBarcode()
        .f(s -> true)
        .a(countdownFinished()
            .f(integer -> false));
  }
}
