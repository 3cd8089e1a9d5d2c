/*
 * Static helpers wrap TapTarget.forView to make a hint aimed at a view, with a title alone or with
 * a title and a description; the class cannot be instantiated.
 */
package com.syvevik.bound.alarm.android.util;

import android.view.View;

import com.getkeepsafe.taptargetview.TapTarget;

/**
 * Builds the tutorial's hints that point at a view.
 */
public final class TutorialHelper {

  private TutorialHelper() {
  }

  public static TapTarget createTutorial(View view, String title) {
    return TapTarget.forView(view, title);
  }

  public static TapTarget createTarget(View view, String title, String description) {
    return TapTarget.forView(view, title, description);
  }
}
