/*
 * Supplies a new AlarmPreferences, built with no arguments, on each call to
 * provideAlarmPreferences.
 */
package com.syvevik.bound.alarm.android;

import android.net.ConnectivityManager;

import com.syvevik.bound.alarm.android.util.AlarmPreferences;
import com.syvevik.bound.alarm.android.util.Settings;

public class ConnectivityModule {

  public AlarmPreferences provideAlarmPreferences(ConnectivityManager connectivityManager, Settings settings) {
    return new AlarmPreferences();
  }
}
