/*
 * Exposes a restartable countdown in seconds as streams. restart pushes a reset and then a new
 * total; ticks turns each positive total into remaining-second values, and the getters map them to
 * integers, minute text, second text or a minutes:seconds string.
 */
package com.syvevik.bound.alarm.android.alert;

import c.d.b.b_2;
import c.d.b.c_2;

import com.syvevik.bound.alarm.android.util.SecondsText;

import e.a.c.j;
import e.a.o;
import e.a.r;
import e.a.u;

import java.util.concurrent.TimeUnit;

public class AlarmCountdown {
  private final b_2<Integer> secondsSubject;
  private final c_2<Object> resetSubject;
  private final o<Long> ticks;

  public AlarmCountdown(u scheduler) {
    secondsSubject = b_2.o();
    resetSubject = c_2.o();

    // Totals of zero or less fail the predicate and start nothing. For a total of 90, tick values
    // l from 0 to 90 map to 90 - l, giving 90 down to 0.
    ticks =
        secondsSubject.b((j<Integer>) integer -> integer > 0).c(integer -> {
          // count down from the given seconds to zero, both included
          return o.a(0L, integer + 1, 0L, 1L, TimeUnit.SECONDS, scheduler)
              .c((r) resetSubject)
              .f(l -> integer - l);
        }).b(() -> {
          // Both subjects get 0 here; since 0 fails the positive-total predicate, this starts no
          // new countdown.
          secondsSubject.accept(0);
          resetSubject.accept(0);
        }).a(1).o();
  }

  public o<String> getMinutesText() {
    return getRemainingSeconds().a(SecondsText.minutes());
  }

  public o<String> getSecondsText() {
    return getRemainingSeconds().a(SecondsText.seconds());
  }

  public o<Integer> getRemainingSeconds() {
    return ticks.f(Long::intValue);
  }

  public synchronized void restart(int time) {
    // The reset goes out before the new total, and synchronized keeps two concurrent restarts from
    // interleaving these two pushes.
    resetSubject.accept(0);
    secondsSubject.accept(time);
  }

  public o<String> getFormattedTime() {
    return o.b(getMinutesText(), getSecondsText(), (minutes, seconds) -> minutes + ":" + seconds);
  }
}
