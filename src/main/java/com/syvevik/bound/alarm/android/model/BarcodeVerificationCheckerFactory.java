package com.syvevik.bound.alarm.android.model;

import d.a.b_2;

import f.a.a_2;

public final class BarcodeVerificationCheckerFactory implements b_2<BarcodeVerificationChecker> {
  private final a_2<AlarmController> alarmServiceProvider;

  public BarcodeVerificationCheckerFactory(a_2<AlarmController> alarmServiceProvider) {
    this.alarmServiceProvider = alarmServiceProvider;
  }

  @Override
  public BarcodeVerificationChecker get() {
    return new BarcodeVerificationChecker(alarmServiceProvider.get());
  }

  public static b_2<BarcodeVerificationChecker> create(a_2<AlarmController> alarmServiceProvider) {
    return new BarcodeVerificationCheckerFactory(alarmServiceProvider);
  }
}
