/*
 * Drives a dialog fragment's Lifecycled children: they resume after the fragment starts and pause
 * before it stops, so they run only while it is visible.
 */
package com.syvevik.bound.alarm.android;

import androidx.appcompat.app.AppCompatDialogFragment;

public abstract class BaseDialogFragment extends AppCompatDialogFragment {
  public abstract Lifecycled[] getChildren();

  @Override public void onStart() {
    super.onStart();
    for (Lifecycled child : getChildren()) {
      child.onResume();
    }
  }

  @Override public void onStop() {
    for (Lifecycled child : getChildren()) {
      child.onPause();
    }
    super.onStop();
  }
}
