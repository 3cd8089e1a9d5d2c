/*
 * Supplies FeatureFlags by calling FeatureFlagsModule.provideFeatureFlags on each get, which
 * builds a new FeatureFlags with no arguments; the result passes through c_2.a with the not-null
 * message.
 */
package com.syvevik.bound.alarm.android;

import com.syvevik.bound.alarm.android.util.FeatureFlags;

import d.a.b_2;
import d.a.c_2;

public final class FeatureFlagsFactory implements b_2<FeatureFlags> {
  private final FeatureFlagsModule module;

  public FeatureFlagsFactory(FeatureFlagsModule module) {
    this.module = module;
  }

  @Override
  public FeatureFlags get() {
    return c_2.a(module.provideFeatureFlags(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<FeatureFlags> create(FeatureFlagsModule module) {
    return new FeatureFlagsFactory(module);
  }
}
