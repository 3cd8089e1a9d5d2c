/*
 * Forwards single taps to the activity's camera source, along with the preview's current width and
 * height. The tap is reported as handled only when a camera source exists.
 */
package com.syvevik.bound.alarm.android.barcode.google;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
  final BarcodeCaptureActivity activity;

  TapGestureListener(BarcodeCaptureActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onSingleTapUp(MotionEvent event) {
    // With no camera source there is nothing to forward to, so returning false leaves the tap
    // unconsumed.
    if (activity.cameraSource == null) {
      return false;
    }
    activity.cameraSource.handleTap(event, activity.preview.getWidth(), activity.preview.getHeight());
    return true;
  }
}
