/*
 * Builds analytics objects: provideAnalyticsClient makes a new E, and provideAnalytics wraps a
 * given E in a new AnalyticsTracker exposed as Analytics.
 */
package com.syvevik.bound.alarm.android;

import android.content.Context;

import c.e.a.b.E;

import com.syvevik.bound.alarm.android.analytics.Analytics;
import com.syvevik.bound.alarm.android.analytics.AnalyticsTracker;

public class AnalyticsModule {

  public E provideAnalyticsClient(Context context) {
    return new E();
  }

  public Analytics provideAnalytics(Context context, E client) {
    return new AnalyticsTracker(client);
  }
}
