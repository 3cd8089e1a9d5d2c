package com.syvevik.bound.alarm.android.alarm.addedit;

import com.syvevik.bound.alarm.android.widget.LoadingView;

import d.b_2;

public final class AddEditActivityInjector implements b_2<AddEditAlarmActivity> {
  public static void injectState(AddEditAlarmActivity instance, AlarmSession state) {
    instance.presenter = state;
  }

  public static void injectPresenter(AddEditAlarmActivity instance, AddEditAlarmPresenter presenter) {
    instance.viewModel = presenter;
  }

  public static void injectWidget(AddEditAlarmActivity instance, LoadingView widget) {
    instance.stepViewModel = widget;
  }
}
