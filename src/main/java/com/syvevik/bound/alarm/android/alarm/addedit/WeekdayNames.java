/*
 * Caches localized short and long weekday names for the default locale and rebuilds both tables
 * whenever the default Locale object changes; it also reports the calendar's first and last day of
 * the week.
 */
package com.syvevik.bound.alarm.android.alarm.addedit;

import android.icu.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class WeekdayNames {
  private static String[] shortNames;
  private static String[] longNames;
  private static Locale cachedLocale;

  public static String getShortName(int dayOfWeek, int firstDayOffset) {
    updateNames();

    // The index is (dayOfWeek + firstDayOffset) % 7; for example, 5 and 3 give 8 % 7 = 1. The sum
    // must not be negative, since Java's % keeps the sign.
    return shortNames[(dayOfWeek + firstDayOffset) % 7];
  }

  public static String getLongName(int dayOfWeek, int firstDayOffset) {
    updateNames();

    return longNames[(dayOfWeek + firstDayOffset) % 7];
  }

  private static void updateNames() {
    if (shortNames != null && longNames != null && !isLocaleChanged()) {
      return;
    }

    Locale locale = Locale.getDefault();
    SimpleDateFormat shortFormat = new SimpleDateFormat("ccccc", locale);
    SimpleDateFormat longFormat = new SimpleDateFormat("EEEE", locale);
    shortNames = new String[7];
    longNames = new String[7];

    // Formats seven consecutive days, 86,400,000 ms apart from one fixed day, each as a narrow
    // standalone name (ccccc) and a full name (EEEE).
    long time = new GregorianCalendar(2014, Calendar.JULY, 20).getTimeInMillis();
    for (int i = 0; i < 7; i += 1) {
      long millis = i * 24 * 60 * 60 * 1000L + time;
      shortNames[i] = shortFormat.format(new Date(millis));
      longNames[i] = longFormat.format(new Date(millis));
    }

    cachedLocale = Locale.getDefault();
  }

  private static boolean isLocaleChanged() {
    // Compares by reference, so a distinct but equal Locale instance also triggers a rebuild.
    return cachedLocale != Locale.getDefault();
  }

  public static int getFirstDayOfWeek() {
    Calendar calendar = Calendar.getInstance();
    return calendar.getFirstDayOfWeek();
  }

  public static int getLastDayOfWeek() {
    // Calendar.MONDAY is 2, so a Monday-first calendar gives 1, which is Calendar.SUNDAY.
    return getFirstDayOfWeek() - 1;
  }
}
