/*
 * Static setters, for the b_2 interface over AddEditAlarmActivity, that assign a session,
 * presenter and loading view straight into the activity's fields.
 */
package com.syvevik.bound.alarm.android.alarm.addedit;

import com.syvevik.bound.alarm.android.widget.LoadingView;

import d.b_2;

public final class AddEditActivityInjector implements b_2<AddEditAlarmActivity> {
  public static void injectSession(AddEditAlarmActivity instance, AlarmSession session) {
    instance.session = session;
  }

  public static void injectPresenter(AddEditAlarmActivity instance, AddEditAlarmPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The loading view is stored in the activity field named stepViewModel.
   */
  public static void injectWidget(AddEditAlarmActivity instance, LoadingView widget) {
    instance.stepViewModel = widget;
  }
}
