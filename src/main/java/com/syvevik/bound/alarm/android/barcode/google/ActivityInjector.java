package com.syvevik.bound.alarm.android.barcode.google;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import io.reactivex.Scheduler;

public final class ActivityInjector implements MembersInjector<BarcodeCaptureActivity> {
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
