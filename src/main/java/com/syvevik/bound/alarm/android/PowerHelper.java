/*
 * Holds a single partial wake lock, created lazily on first acquire and reused after; both methods
 * are synchronized, so they never race on creating it.
 */
package com.syvevik.bound.alarm.android;

import android.os.PowerManager;

/**
 * Keeps the device awake while an alarm runs.
 */
public class PowerHelper {
  private static final String TAG = "Bound:AlertService";

  private final PowerManager powerManager;
  private PowerManager.WakeLock wakeLock;

  public PowerHelper(PowerManager powerManager) {
    this.powerManager = powerManager;
  }

  public synchronized void acquire() {
    if (wakeLock == null) {
      wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
      // Not reference counted, so one release undoes any number of acquires.
      wakeLock.setReferenceCounted(false);
    }
    wakeLock.acquire();
  }

  public synchronized void release() {
    if (wakeLock != null && wakeLock.isHeld()) {
      wakeLock.release();
    }
  }
}
