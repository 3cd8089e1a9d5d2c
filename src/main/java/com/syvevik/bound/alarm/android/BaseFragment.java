/*
 * Resumes its Lifecycled children just after super.onStart and pauses them just before
 * super.onStop, calling getChildren anew each time.
 */
package com.syvevik.bound.alarm.android;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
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
