/*
 * Each call returns a new FeatureFlags built with no arguments.
 */
package com.syvevik.bound.alarm.android;

import com.syvevik.bound.alarm.android.util.FeatureFlags;

public class FeatureFlagsModule {

  public FeatureFlags provideFeatureFlags() {
    return new FeatureFlags();
  }
}
