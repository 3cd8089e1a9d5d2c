/*
 * Forwards each Analytics call to one client object, either directly or through the object its i()
 * returns. Properties are copied into a JSONObject or a new HashMap before sending, leaving caller
 * maps untouched. trackAlarmSet and trackSignUp stamp the current time into one shared Date,
 * guarded by lock.
 */
package com.syvevik.bound.alarm.android.analytics;

import c.e.a.b.E;

import com.syvevik.bound.alarm.android.auth.PersonName;
import com.syvevik.bound.alarm.android.auth.SessionAccount;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsTracker implements Analytics {
  private final E client;
  private final Object lock = new Object();
  /**
   * Reused for every timestamp and only changed under lock, so a time set by one thread is passed
   * on before another thread overwrites it.
   */
  private final Date lastEventTime = new Date();

  public AnalyticsTracker(E client) {
    this.client = client;
  }

  @Override
  public void logEvent(String event) {
    logEventWithProperties(event, Collections.<String, String>emptyMap());
  }

  @Override
  public void trackScreenView(String name, Map<String, Object> data) {
    // A Screen entry already present in data is replaced by name.
    Map<String, Object> properties = new HashMap<>(data);
    properties.put("Screen", name);
    client.a("Screen View", properties);
  }

  @Override
  public void trackAlarmSet() {
    client.i().a("Alarms", 1.0);
    synchronized (lock) {
      lastEventTime.setTime(System.currentTimeMillis());
      client.i().b("Last Alarm", lastEventTime);
    }
  }

  @Override
  public void logEventWithProperties(String event, Map<String, String> properties) {
    // The send sits after the loop inside the try, so one failing put drops every entry; an empty
    // map still sends the event.
    try {
      JSONObject json = new JSONObject();
      for (String key : properties.keySet()) {
        json.put(key, properties.get(key));
      }
      client.a(event, json);
    } catch (JSONException ignored) {
      // the event is dropped
    }
  }

  @Override
  public void trackSignUp() {
    client.b("Sign Up");
    synchronized (lock) {
      lastEventTime.setTime(System.currentTimeMillis());
      client.i().a("Sign Up Date", lastEventTime);
    }
  }

  @Override
  public synchronized void identifyUser(SessionAccount account, boolean aliased) {
    String distinctId = account.getToken();
    // Both branches take the token as id; the aliased one then identifies the profile by
    // client.h() rather than by the token.
    if (aliased) {
      client.a(distinctId, (String) null);
      client.i().b(client.h());
    } else {
      client.a(distinctId);
      client.i().b(distinctId);
    }

    PersonName name = account.getName();
    Map<String, Object> profileData = new HashMap<>();
    profileData.put("$email", account.getEmail());
    profileData.put("$first", name.givenName);
    profileData.put("$last", name.familyName);
    profileData.put("$name", name.displayName);
    profileData.put("Authenticated ID", distinctId);
    client.i().a(profileData);

    client.a(Collections.singletonMap("Authenticated ID", distinctId));
  }

  @Override
  public void trackLogin() {
    client.b("Login");
  }
}
