/*
 * Declares the tracking calls the app makes: plain and property-carrying events, screen views,
 * alarm, sign-up and login milestones, and user identification from a SessionAccount.
 */
package com.syvevik.bound.alarm.android.analytics;

import com.syvevik.bound.alarm.android.auth.SessionAccount;

import java.util.Map;

public interface Analytics {
  void logEvent(String eventName);
  void logEventWithProperties(String eventName, Map<String, String> properties);
  void trackScreenView(String screenName, Map<String, Object> properties);
  void trackAlarmSet();
  void trackSignUp();
  void identifyUser(SessionAccount account, boolean aliased);
  void trackLogin();
}
