/*
 * Adds seven day toggles to the parent, labelling toggle i with the short and long weekday names
 * for position i and the WeekdayNames.getLastDayOfWeek() offset, the same offset GetUpFragment
 * uses for repeat days.
 */
package com.syvevik.bound.alarm.android.alarm.addedit.fragment;

import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.syvevik.bound.alarm.android.R;
import com.syvevik.bound.alarm.android.alarm.addedit.WeekdayNames;

/**
 *  Populates the repeat days section of the alarm
 */
public class RepeatDaysInflater {
  public static void populate(LinearLayout parent, LayoutInflater inflater) {
    int firstDayOfWeek = WeekdayNames.getLastDayOfWeek();
    for (int i = 0; i < 7; i++) {
      final CompoundButton dayToggle =
          (CompoundButton) inflater.inflate(R.layout.day_button, parent, false);
      dayToggle.setText(WeekdayNames.getShortName(i, firstDayOfWeek));
      dayToggle.setContentDescription(WeekdayNames.getLongName(i, firstDayOfWeek));
      parent.addView(dayToggle);
    }
  }
}
