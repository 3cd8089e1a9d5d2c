/*
 * Tracks tutorial progress as one int in SharedPreferences under tutorial_step_number, where -1
 * means finished and a missing value reads as 0. Writes go through the plain preferences, while
 * the observe methods read the same key with the same default through rxPreferences.
 */
package com.syvevik.bound.alarm.android.model;

import android.content.SharedPreferences;

import c.a.a.a.k;

import e.a.o;

public class TutorialPreferences {

  static final String TUTORIAL_STEP_NUMBER = "tutorial_step_number";
  private static final int TUTORIAL_COMPLETE = -1;

  private final SharedPreferences preferences;
  private final k rxPreferences;

  public TutorialPreferences(SharedPreferences preferences, k rxPreferences) {
    this.preferences = preferences;
    this.rxPreferences = rxPreferences;
  }

  public boolean isTutorialComplete() {
    return preferences.getInt(TUTORIAL_STEP_NUMBER, 0) == TUTORIAL_COMPLETE;
  }

  public o<Boolean> observeTutorialComplete() {
    // Only a stored -1 maps to true; every step value, including 0 for a fresh install, maps to
    // false.
    return rxPreferences.a(TUTORIAL_STEP_NUMBER, 0)
        .a()
        .f((val) -> val == TUTORIAL_COMPLETE);
  }

  public void completeTutorial() {
    preferences.edit()
        .putInt(TUTORIAL_STEP_NUMBER, TUTORIAL_COMPLETE)
        .apply();
  }

  public void setTutorialStep(int stepNumber) {
    // Passing -1 skips the step checks and marks the tutorial finished at once.
    if (stepNumber == TUTORIAL_COMPLETE) {
      completeTutorial();
      return;
    }

    int lastStep = preferences.getInt(TUTORIAL_STEP_NUMBER, 0);
    // Progress only moves forward: the stored value becomes stepNumber + 1 when stepNumber is at
    // least the stored step and the tutorial isn't finished. With 2 stored, setTutorialStep(2)
    // stores 3, setTutorialStep(1) changes nothing, and setTutorialStep(4) gives 5, which is above
    // 4 and becomes -1.
    if (stepNumber >= lastStep && lastStep != TUTORIAL_COMPLETE) {
      stepNumber++;
      // 5 is the number of steps in the tutorial
      if (stepNumber > 4) {
        stepNumber = TUTORIAL_COMPLETE;
      }
      preferences.edit()
          .putInt(TUTORIAL_STEP_NUMBER, stepNumber)
          .apply();
    }
  }

  public o<Integer> observeTutorialStep() {
    return rxPreferences.a(TUTORIAL_STEP_NUMBER, 0).a();
  }
}
