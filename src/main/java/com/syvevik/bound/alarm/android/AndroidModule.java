/*
 * Turns a Context into framework services and preference stores: most methods look up a system
 * service by name and cast it, and two return different SharedPreferences files, either of which
 * provideRxPreferences can wrap in k.
 */
package com.syvevik.bound.alarm.android;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.PowerManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationManagerCompat;

import c.a.a.a.k;

public class AndroidModule {

  public AlarmManager provideAlarmManager(Context context) {
    // getSystemService returns null when the name is not a supported service, so each of these
    // casts can yield null rather than throw.
    return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
  }

  public AudioManager provideAudioManager(Context context) {
    return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
  }

  public ConnectivityManager provideConnectivityManager(Context context) {
    return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
  }

  public InputMethodManager provideInputMethodManager(Context context) {
    return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
  }

  public NotificationManager provideNotificationManager(Context context) {
    return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  public NotificationManagerCompat provideNotificationManagerCompat(Context context) {
    // Built from the context rather than looked up by name, unlike its neighbours.
    return NotificationManagerCompat.from(context);
  }

  public PowerManager providePowerManager(Context context) {
    return (PowerManager) context.getSystemService(Context.POWER_SERVICE);
  }

  public Vibrator provideVibrator(Context context) {
    return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
  }

  public SharedPreferences providePreferences(Context context) {
    // A private file named "bound", a store separate from the one provideSharedPreferences
    // returns.
    return context.getSharedPreferences("bound", Context.MODE_PRIVATE);
  }

  public k provideRxPreferences(SharedPreferences preferences) {
    // Wraps whichever SharedPreferences it is given, so which of the two files is observed depends
    // on what is passed in.
    return new k(preferences);
  }

  public SharedPreferences provideSharedPreferences(Context context) {
    // The package's default preferences file, the one framework preference screens write to.
    return PreferenceManager.getDefaultSharedPreferences(context);
  }
}
