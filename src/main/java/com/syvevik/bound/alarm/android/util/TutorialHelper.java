package com.syvevik.bound.alarm.android.util;

import android.view.View;

import c.b.a.d_2;

import com.getkeepsafe.taptargetview.TapTarget;

/**
 * Builds the tutorial's hints that point at a view.
 */
public final class TutorialHelper {

  private TutorialHelper() {
  }

  public static d_2 createTutorial(View view, String title) {
    return new d_2(TapTarget.forView(view, title));
  }

  public static d_2 createTarget(View view, String title, String description) {
    return new d_2(TapTarget.forView(view, title, description));
  }
}
