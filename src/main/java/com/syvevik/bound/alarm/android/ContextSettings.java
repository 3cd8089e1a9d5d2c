package com.syvevik.bound.alarm.android;

import android.content.Context;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Formats times for the user with the app's resources.
 */
public class ContextSettings {

  private final Context context;

  public ContextSettings(Context context) {
    this.context = context;
  }

  /**
   * Formats the time until an alarm, e.g. "Alarm set for 1 day 2 hours 3 minutes from now."
   *
   * @param durationMillis the time until the alarm.
   * @return the message for the user.
   */
  public String formatDuration(long durationMillis) {
    final Resources resources = context.getResources();
    final long oneMinute = TimeUnit.MINUTES.toMillis(1);
    final long totalMinutes = (Math.max(durationMillis, 0) + oneMinute - 1) / oneMinute;
    final int days = (int) (totalMinutes / TimeUnit.DAYS.toMinutes(1));
    final int hours = (int) (totalMinutes / TimeUnit.HOURS.toMinutes(1) % 24);
    final int minutes = (int) (totalMinutes % 60);
    if (days == 0 && hours == 0 && minutes == 0) {
      return resources.getString(R.string.alarm_set_less_than_minute);
    }

    final List<String> parts = new ArrayList<>();
    if (days > 0) {
      parts.add(resources.getQuantityString(R.plurals.duration_days, days, days));
    }
    if (hours > 0) {
      parts.add(resources.getQuantityString(R.plurals.duration_hours, hours, hours));
    }
    if (minutes > 0) {
      parts.add(resources.getQuantityString(R.plurals.duration_minutes, minutes, minutes));
    }
    return resources.getString(R.string.alarm_set_for, String.join(" ", parts));
  }
}
