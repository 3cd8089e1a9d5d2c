package com.syvevik.bound.alarm.android.alarm.addedit;

import android.content.Context;

import c.f.a.a.a.a.a_2;

import com.syvevik.bound.alarm.android.R;

import java.text.DateFormatSymbols;
import java.util.BitSet;

/**
 * Encapsulates the days of the week mask
 */
public final class DaysOfWeek {
  private int daysBitmask;

  public DaysOfWeek(int bitmask) {
    daysBitmask = bitmask;
  }

  /**
   * Returns days of week encoded in an string
   */
  public String toDisplayString(Context context, int firstDay) {
    StringBuilder ds = new StringBuilder();
    int days = daysBitmask;
    // Short circuit
    if (days == 0) {
      return "";
    } else if (days == 0x7F) {
      return context.getText(R.string.every_day).toString();
    }

    int count = 0;
    // Count selected days
    while (days > 0) {
      if ((days & 1) == 1) count++;
      days >>= 1;
    }

    // short or long form?
    DateFormatSymbols dfs = new DateFormatSymbols();
    final String[] dayList = (count > 1) ? dfs.getShortWeekdays() : dfs.getWeekdays();
    final BitSet bitSet = a_2.a(daysBitmask);

    for (int i = firstDay; i < firstDay + 7; i++) {
      final int index = i % 7;
      if (bitSet.get(index)) {
        ds.append(dayList[index + 1]);
        count--;
        // if not last, add separator
        if (count > 0) {
          ds.append(context.getText(R.string.day_concat));
        }
      }
    }
    return ds.toString();
  }

  @Override
  public String toString() {
    return "DaysOfWeek{" +
        "mBitSet=" + daysBitmask +
        '}';
  }
}
