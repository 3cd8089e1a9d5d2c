/*
 * Static helpers that set the preferences, scheduler and viewModel fields of a
 * BarcodeCaptureActivity. Each one writes the given value straight into the instance field and
 * does nothing else.
 */
package com.syvevik.bound.alarm.android.barcode.google;

import android.content.SharedPreferences;

import d.b_2;

import io.reactivex.Scheduler;

public final class ActivityInjector implements b_2<BarcodeCaptureActivity> {
  public static void injectPreferences(BarcodeCaptureActivity instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectScheduler(BarcodeCaptureActivity instance, Scheduler scheduler) {
    instance.scheduler = scheduler;
  }

  public static void injectViewModel(BarcodeCaptureActivity instance, BarcodeService viewModel) {
    instance.viewModel = viewModel;
  }
}
