package com.syvevik.bound.alarm.android.alarm.list;

/**
 * Injects the dependencies of {@link AlarmListActivity}.
 */
public interface AlarmListComponent {
  void inject(AlarmListActivity activity);
}
