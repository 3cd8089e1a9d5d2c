package com.syvevik.bound.alarm.android;

/**
 * A part of a screen that runs while its screen is resumed; the screen's base class drives it.
 */
public interface Lifecycled {
  void onResume();

  void onPause();
}
