/*
 * Counts started-but-not-stopped activities through the application's activity callbacks,
 * registered in the constructor; isForeground is true while that count is above zero.
 */
package com.syvevik.bound.alarm.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Knows whether one of the app's activities is on screen.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
  private int startedActivities;

  public ActivityTracker(Application application) {
    // An activity started before this runs is never counted.
    application.registerActivityLifecycleCallbacks(this);
  }

  public boolean isForeground() {
    return startedActivities > 0;
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
  }

  @Override
  public void onActivityStarted(Activity activity) {
    startedActivities++;
  }

  @Override
  public void onActivityResumed(Activity activity) {
  }

  @Override
  public void onActivityPaused(Activity activity) {
  }

  @Override
  public void onActivityStopped(Activity activity) {
    // Clamped because a stop for such an activity would otherwise give 0 - 1 = -1, and the next
    // start would leave isForeground false.
    startedActivities = Math.max(0, startedActivities - 1);
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
  }
}
