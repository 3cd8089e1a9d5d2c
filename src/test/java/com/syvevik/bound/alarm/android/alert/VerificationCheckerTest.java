/*
 * Tests the VerificationChecker and AlarmCountdown taken from the same app component.
 * setVerification gives the checker a barcode and a time and starts the countdown. isVerified
 * emits true for a scan that matches the barcode, or false when the countdown ends first, and the
 * countdown streams show the time left as minute and second text.
 */
package com.syvevik.bound.alarm.android.alert;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.syvevik.bound.alarm.android.App;
import com.syvevik.bound.alarm.android.model.Barcode;
import com.syvevik.bound.alarm.android.model.Verification;

import io.reactivex.observers.TestObserver;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VerificationCheckerTest {
  private VerificationChecker checker;
  private AlarmCountdown countdown;

  @Before
  public void setUp() {
    App app = (App) RuntimeEnvironment.getApplication();
    checker = app.getAppComponent().getVerificationChecker();
    countdown = app.getAppComponent().getAlarmCountdown();
  }

  private static Verification verification(int seconds) {
    Verification verification = new Verification();
    verification.setTimeInSeconds(seconds);
    // Every verification expects the barcode "0123", so "9999" never matches.
    verification.setBarcode(new Barcode("0123", "Kitchen"));
    return verification;
  }

  @Test
  public void onlyTheAlarmsBarcodeVerifiesAndOnlyOnce() {
    checker.setVerification(verification(300));
    TestObserver<Boolean> verified = checker.isVerified().test();
    checker.onBarcodeScanned("9999");
    // A code that does not match emits nothing at all, not false.
    verified.assertNoValues();
    checker.onBarcodeScanned("0123");
    checker.onBarcodeScanned("0123");
    // The second matching scan adds no value, so true is emitted only once.
    verified.assertValues(true);
  }

  @Test
  public void theCountdownShowsMinutesAndSecondsAndItsEndIsAFailure() {
    TestObserver<String> minutes = countdown.getMinutesText().test();
    TestObserver<String> seconds = countdown.getSecondsText().test();
    TestObserver<Boolean> verified = checker.isVerified().test();
    checker.setVerification(verification(62));
    ShadowLooper.idleMainLooper();
    // 62 seconds reads as "1" minute and "02" seconds, with the seconds padded to two digits.
    assertEquals("1", minutes.values().get(minutes.values().size() - 1));
    assertEquals("02", seconds.values().get(seconds.values().size() - 1));
    verified.assertNoValues();

    // a new verification starts the countdown again from its own time
    checker.setVerification(verification(3));
    // One minute of looper time is far more than the 3 seconds, so the countdown reaches 0:00 and
    // ends.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
    assertEquals("0", minutes.values().get(minutes.values().size() - 1));
    assertEquals("00", seconds.values().get(seconds.values().size() - 1));
    // The end of the countdown emits a single false, the failure.
    verified.assertValues(false);
  }
}
