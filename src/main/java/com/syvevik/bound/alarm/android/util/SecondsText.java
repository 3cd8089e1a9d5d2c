package com.syvevik.bound.alarm.android.util;

import io.reactivex.ObservableTransformer;

import java.util.Locale;

/**
 * Remaining seconds as minutes and seconds text.
 */
public final class SecondsText {
  private SecondsText() {
  }

  /** The seconds part of a number of seconds, two digits. */
  public static ObservableTransformer<Integer, String> seconds() {
    // Seconds modulo 60, zero-padded to two digits: 125 gives "05".
    return upstream -> upstream.map(seconds -> String.format(Locale.US, "%02d", seconds % 60));
  }

  /** The whole minutes of a number of seconds. */
  public static ObservableTransformer<Integer, String> minutes() {
    // Integer division drops the remaining seconds: 125 gives "2".
    return upstream -> upstream.map(seconds -> String.valueOf(seconds / 60));
  }
}
