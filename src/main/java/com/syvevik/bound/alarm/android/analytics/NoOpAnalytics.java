/*
 * Implements every Analytics method with an empty body, so it can stand wherever an Analytics is
 * expected while recording and sending nothing; arguments are never read, so null accounts or maps
 * cause no error.
 */
package com.syvevik.bound.alarm.android.analytics;

import com.syvevik.bound.alarm.android.auth.SessionAccount;

import java.util.Map;

public class NoOpAnalytics implements Analytics {
  @Override public void logEvent(String event) {
    // Nothing!
  }

  @Override public void trackScreenView(String name, Map<String, Object> data) {
    // Nothing!
  }

  @Override public void trackAlarmSet() {
    // Nothing!
  }

  @Override public void logEventWithProperties(String event, Map<String, String> properties) {
    // Nothing!
  }

  @Override public void trackSignUp() {
    // Nothing!
  }

  @Override public void identifyUser(SessionAccount account, boolean aliased) {
    // Nothing!
  }

  @Override public void trackLogin() {
    // Nothing!
  }
}
