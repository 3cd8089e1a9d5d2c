/*
 * Static helpers that set AlertActivity's alertService, viewModel and rxScheduler fields by direct
 * assignment, so those fields must stay visible to this package; each call overwrites any earlier
 * value.
 */
package com.syvevik.bound.alarm.android.alert;

import com.syvevik.bound.alarm.android.alert.service.AlertServiceLauncher;

import d.b_2;

import e.a.u;

public final class AlertActivityMembersInjector implements b_2<AlertActivity> {
  public static void injectAlertService(AlertActivity instance, AlertServiceLauncher alertService) {
    instance.alertService = alertService;
  }

  public static void injectViewModel(AlertActivity instance, AlertViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectRxScheduler(AlertActivity instance, u rxScheduler) {
    instance.rxScheduler = rxScheduler;
  }
}
