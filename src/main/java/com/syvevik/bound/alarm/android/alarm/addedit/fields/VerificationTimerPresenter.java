/*
 * Keeps the verification time limit of the alarm being edited in step with the user's 30-second
 * taps, and saves each new value to the alarm store. The alarm's stored time and every step are
 * pushed into adjustment, whose summing chain produces timeRemaining. From timeRemaining come the
 * two visibility streams, the minute and second texts, and the value that is saved.
 */
package com.syvevik.bound.alarm.android.alarm.addedit.fields;

import android.view.View;

import c.d.b.c_2;

import com.syvevik.bound.alarm.android.Lifecycled;
import com.syvevik.bound.alarm.android.alarm.addedit.AlarmSession;
import com.syvevik.bound.alarm.android.model.AlarmController;
import com.syvevik.bound.alarm.android.util.SecondsText;

import e.a.c.e_2;
import e.a.o;

import java.util.concurrent.TimeUnit;

/**
 * Presents the verification time limit of an alarm being edited and adjusts it in steps of
 * thirty seconds.
 */
public class VerificationTimerPresenter implements Lifecycled {

  /**
   * This is 120 seconds; tooLong is VISIBLE only when the remaining time is above it.
   */
  static final int SHORT_TIMEOUT_SECONDS = (int) TimeUnit.MINUTES.toSeconds(2);
  /**
   * This is 1200 seconds; tooShort is VISIBLE only when the remaining time is below it. So at 150
   * both are VISIBLE, and at 120 only tooShort is.
   */
  static final int LONG_TIMEOUT_SECONDS = (int) TimeUnit.MINUTES.toSeconds(20);

  private final AlarmSession editor;
  private final AlarmController alarmStore;
  private final c_2<Integer> adjustment;
  private final c.d.b.b_2<Integer> timeRemaining;
  private final c.d.b.b_2<Integer> tooLong;
  private final c.d.b.b_2<Integer> tooShort;
  private final e.a.b.a_2 subscriptions;

  public VerificationTimerPresenter(
      AlarmSession editor,
      AlarmController alarmStore
  ) {
    this.editor = editor;
    this.alarmStore = alarmStore;
    subscriptions = new e.a.b.a_2();
    adjustment = c_2.o();
    timeRemaining = c.d.b.b_2.o();
    tooShort = c.d.b.b_2.o();
    tooLong = c.d.b.b_2.o();
  }

  @Override
  public void onResume() {
    // The summing lambda adds each pushed value to the total, and the first value is the stored
    // time of the alarm's first verification. For example, 300 plus one increaseTime gives 330.
    // Each total is paired with the alarm id and stored through setVerificationTime(id, seconds);
    // the casts are needed because the pair type is used without type arguments.
    subscriptions.a(
        adjustment
            .b((a, b) -> a + b)
            .c((e_2) timeRemaining),
        editor.getAlarm()
            .f(it -> it.realmGet$verifications().first().realmGet$timeInSeconds())
            .d(1L)
            .c((e_2) adjustment),
        timeRemaining
            .f(it -> it > SHORT_TIMEOUT_SECONDS)
            .f(it -> it ? View.VISIBLE : View.INVISIBLE)
            .c((e_2) tooLong),
        timeRemaining
            .f(it -> it < LONG_TIMEOUT_SECONDS)
            .f(it -> it ? View.VISIBLE : View.INVISIBLE)
            .c((e_2) tooShort),
        o
            .a(
                editor.getAlarm()
                    .d(1L)
                    .b(o.i()),
                timeRemaining.b(),
                (alarm, seconds) -> new c.f.a.a.a.a.b_2<>(alarm.realmGet$id(), seconds)
            )
            .c(
                (e_2<c.f.a.a.a.a.b_2>) it -> alarmStore.setVerificationTime(
                    (Integer) it.a, (Integer) it.b
                )
            )
    );
  }

  /**
   * The step is fixed at 30 seconds, and no bound is applied here; the limits show only through
   * tooLong and tooShort.
   */
  public void decreaseTime() {
    adjustment.accept(-30);
  }

  public o<Integer> observeTooLong() {
    return tooLong;
  }

  public void increaseTime() {
    adjustment.accept(30);
  }

  public o<Integer> observeTooShort() {
    return tooShort;
  }

  public o<String> observeMinutesText() {
    return timeRemaining.a(SecondsText.minutes());
  }

  public o<String> observeSecondsText() {
    return timeRemaining.a(SecondsText.seconds());
  }

  @Override
  public void onPause() {
    subscriptions.a();
  }
}
