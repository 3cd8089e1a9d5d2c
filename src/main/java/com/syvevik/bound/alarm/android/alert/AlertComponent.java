/*
 * Declares one entry point that injects dependencies into an AlertActivity.
 */
package com.syvevik.bound.alarm.android.alert;

public interface AlertComponent {
  void inject(AlertActivity alertActivity);
}
