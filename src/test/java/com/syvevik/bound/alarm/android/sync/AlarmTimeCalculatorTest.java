package com.syvevik.bound.alarm.android.sync;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.syvevik.bound.alarm.android.App;
import com.syvevik.bound.alarm.android.AppComponent;
import com.syvevik.bound.alarm.android.model.Alarm;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlarmTimeCalculatorTest {
  /**
   * One bit per weekday: bit (day − 1) for Calendar's day numbers, Sunday 1 to Saturday 7. 127 is
   * every day.
   */
  private static final int SUNDAY = 1, MONDAY = 1 << 1, SATURDAY = 1 << 6;
  private AlarmTimeCalculator calculator;

  @Before
  public void setUp() {
    AppComponent component = ((App) RuntimeEnvironment.getApplication()).getAppComponent();
    calculator = new AlarmTimeCalculator(component.getPreferences(), component.getIdentityChecker());
  }

  // Saturday 2026-12-12, 10:00
  private static Calendar saturdayAt(int hour, int minute) {
    Calendar now = Calendar.getInstance();
    // clear() zeroes the milliseconds. The 30 s puts "now" strictly past the minute.
    now.clear();
    now.set(2026, Calendar.DECEMBER, 12, hour, minute, 30);
    return now;
  }

  private static Alarm alarm(int hour, int minute, int repeatDays) {
    Alarm alarm = new Alarm();
    alarm.setHourOfDay(hour);
    alarm.setMinute(minute);
    alarm.setRepeatDays(repeatDays);
    return alarm;
  }

  private long next(Alarm alarm) {
    return calculator.computeNextTime(alarm, saturdayAt(10, 0));
  }

  /**
   * Same month, the given day and time, with seconds dropped.
   */
  private static long at(int dayOfMonth, int hour, int minute) {
    Calendar time = saturdayAt(hour, minute);
    time.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    time.set(Calendar.SECOND, 0);
    return time.getTimeInMillis();
  }

  @Test
  public void aOneShotAlarmRingsTodayUnlessItsTimeHasPassed() {
    // Now is 10:00:30. 11:00 is still today. 9:00 has passed, so tomorrow. 10:00 passed 30 s ago,
    // so tomorrow too. 9:00 every day gives Sunday.
    assertEquals(at(12, 11, 0), next(alarm(11, 0, 0)));
    assertEquals(at(13, 9, 0), next(alarm(9, 0, 0)));
    assertEquals(at(13, 10, 0), next(alarm(10, 0, 0)));
    assertEquals(at(13, 9, 0), next(alarm(9, 0, 127)));
  }

  @Test
  public void repeatDaysWalkAcrossTheWeekEnd() {
    // Monday only gives the 14th. Sunday or Monday gives the 13th. Saturday 11:00 is still ahead
    // today. Saturday 9:00 has passed, so the following Saturday.
    assertEquals(at(14, 7, 0), next(alarm(7, 0, MONDAY)));
    assertEquals(at(13, 7, 0), next(alarm(7, 0, SUNDAY | MONDAY)));
    assertEquals(at(12, 11, 0), next(alarm(11, 0, SATURDAY | MONDAY)));
    assertEquals(at(19, 9, 0), next(alarm(9, 0, SATURDAY)));
  }

  @Test
  public void aSkippedAlarmSearchesFromTomorrowAndAScheduledTimeIsKept() {
    Alarm skipped = alarm(11, 0, 0);
    // −1 marks a skip: the search starts tomorrow, though 11:00 today is still ahead. A time
    // already set is kept as it is.
    skipped.setNextAlarmTime(-1);
    assertEquals(at(13, 11, 0), next(skipped));

    Alarm scheduled = alarm(11, 0, 0);
    scheduled.setNextAlarmTime(at(13, 11, 0));
    assertEquals(at(13, 11, 0), next(scheduled));
  }

  @Test
  public void theSetupWindowOpensHalfAnHourBeforeButNotInThePastAndTheSettingCountsForTheTestUserOnly() {
    Context app = RuntimeEnvironment.getApplication();
    // The custom window is set to 600 s, but without the identity below the default 30 minutes
    // (1_800_000 ms) applies.
    app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
        .putBoolean("pref_custom_alarm_setup_window_enabled", true)
        .putString("pref_custom_alarm_setup_window_time", "600").commit();
    long now = System.currentTimeMillis();
    long inAnHour = now + 3_600_000L;
    assertEquals(inAnHour - 1_800_000L, calculator.clampAlarmTime(inAnHour));
    // A window opening one minute from now would start in the past, so it is clamped to now. It is
    // checked as lying between the clock reads before and after the call.
    long soon = calculator.clampAlarmTime(now + 60_000L);
    assertEquals(true, soon >= now && soon <= System.currentTimeMillis());

    app.getSharedPreferences("com.amazonaws.android.auth", Context.MODE_PRIVATE).edit()
        .putString("identityId", "IDENTITY_ID_PLACEHOLDER_1").commit();
    // With this identity the 600 s window applies: 600_000 ms.
    assertEquals(inAnHour - 600_000L, calculator.clampAlarmTime(inAnHour));
  }
}
