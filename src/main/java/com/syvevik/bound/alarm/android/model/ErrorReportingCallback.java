/*
 * Wraps another error callback: each Throwable passed to a is first logged through
 * AlarmPreferences.logException and then forwarded unchanged to the delegate.
 */
package com.syvevik.bound.alarm.android.model;

import com.syvevik.bound.alarm.android.util.AlarmPreferences;

import io.realm.H;

public class ErrorReportingCallback implements H.a_2.a_3 {

  private final AlarmPreferences reporter;
  private final H.a_2.a_3 delegate;

  public ErrorReportingCallback(AlarmPreferences reporter, H.a_2.a_3 delegate) {
    this.reporter = reporter;
    this.delegate = delegate;
  }

  @Override
  public void a(Throwable error) {
    reporter.logException(error);
    delegate.a(error);
  }
}
