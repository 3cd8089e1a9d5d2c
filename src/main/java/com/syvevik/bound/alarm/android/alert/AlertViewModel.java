/*
 * Holds the alert screen's state as streams for AlertActivity: countdown texts, a result title,
 * the mute button label and a completion signal. onResume connects the countdown, the verification
 * checker and the alarm controller's states to the subjects, and onPause disconnects them, so the
 * view sees updates only between those calls.
 */
package com.syvevik.bound.alarm.android.alert;

import android.view.View;

import c.d.b.b_2;
import c.d.b.c_2;

import com.syvevik.bound.alarm.android.Lifecycled;
import com.syvevik.bound.alarm.android.R;
import com.syvevik.bound.alarm.android.model.AlarmController;
import com.syvevik.bound.alarm.android.model.RunningAlarm;

import e.a.c.e_2;
import e.a.c.j;
import e.a.o;
import e.a.u;

import java.util.concurrent.TimeUnit;

public class AlertViewModel implements Lifecycled {
  static final TimeUnit timeUnit = TimeUnit.SECONDS;

  private final AlarmCountdown countdown;
  private final VerificationChecker verifier;
  private final AlarmRinger ringer;
  private AlarmController alarm;
  private final u scheduler;
  private final e.a.b.a_2 disposables;
  private final b_2<String> minutesTextSubject;
  private final b_2<String> secondsTextSubject;
  private final c_2<Object> completionSubject;
  private final b_2<Integer> titleResIdSubject;

  public AlertViewModel(AlarmCountdown countdown, VerificationChecker verifier, AlarmRinger ringer,
      AlarmController alarm, u scheduler) {
    this.countdown = countdown;
    this.verifier = verifier;
    this.ringer = ringer;
    this.alarm = alarm;
    this.scheduler = scheduler;

    disposables = new e.a.b.a_2();
    minutesTextSubject = b_2.o();
    secondsTextSubject = b_2.o();
    completionSubject = c_2.o();
    titleResIdSubject = b_2.o();
  }

  @Override public void onResume() {
    // Verification results map to a success or failure string. Completion is driven by either the
    // running alarm state becoming EMPTY or any title emission, with 2 seconds on scheduler
    // applied before reaching completionSubject.
    disposables.a(verifier.isVerified().f(b -> b ? R.string.alarm_success : R.string.alarm_failure).c((e_2) titleResIdSubject),
        o.b(alarm.observeAlarmStates().b((j<RunningAlarm>) state -> state == RunningAlarm.EMPTY), titleResIdSubject)
            .a(2L, timeUnit, scheduler)
            .c((e_2) completionSubject),
        countdown.getMinutesText().c((e_2) minutesTextSubject),
        countdown.getSecondsText().c((e_2) secondsTextSubject));
  }

  /**
   * Called from scanner results; it feeds the same subject as the verifier, so it also reaches the
   * completion path.
   */
  public void showFailure() {
    titleResIdSubject.accept(R.string.alarm_failure);
  }

  public o<Object> getCompletion() {
    return completionSubject;
  }

  public o<String> getMinutesText() {
    return minutesTextSubject;
  }

  public o<Integer> getMuteButtonText() {
    // While the ringer plays the button offers mute, otherwise unmute.
    return ringer.isPlaying().f(b -> b ? R.string.mute_alarm : R.string.unmute_alarm);
  }

  public o<Integer> getTitleResId() {
    return titleResIdSubject;
  }

  /**
   * Both visibility streams emit on every title, so the result view appears and the rest hides as
   * soon as any outcome is known.
   */
  public o<Integer> getShownVisibility() {
    return titleResIdSubject.f(integer -> View.VISIBLE);
  }

  public o<Integer> getHiddenVisibility() {
    return titleResIdSubject.f(integer -> View.GONE);
  }

  public o<String> getSecondsText() {
    return secondsTextSubject;
  }

  public void showSuccess() {
    titleResIdSubject.accept(R.string.alarm_success);
  }

  public void toggleMute() {
    ringer.toggle();
  }

  @Override public void onPause() {
    disposables.a();
  }
}
