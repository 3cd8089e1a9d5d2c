/*
 * Puts an hour and minute into a Calendar and sets the view's text to it, as formatted by the
 * context's time format.
 */
package com.syvevik.bound.alarm.android.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Calendar;

/**
 * Shows a time of day in the user's 12 or 24 hour format.
 */
public class TextTime extends AppCompatTextView {

  public TextTime(Context context) {
    super(context);
  }

  public TextTime(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TextTime(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setTime(int hour, int minute) {
    // Only hour and minute are set on the current time, so no other field shows; 14 and 5 give
    // 14:05 with 24-hour settings, or 2:05 PM with 12-hour ones in English.
    final Calendar time = Calendar.getInstance();
    time.set(Calendar.HOUR_OF_DAY, hour);
    time.set(Calendar.MINUTE, minute);
    setText(DateFormat.getTimeFormat(getContext()).format(time.getTime()));
  }
}
