/*
 * Builds a new BarcodeVerificationChecker on each get from whatever AlarmController the provider
 * yields at that moment. Unlike the ModelModule-backed factories, it calls the constructor itself,
 * so it does no null check on the result.
 */
package com.syvevik.bound.alarm.android.model;

import d.a.b_2;

import javax.inject.Provider;

public final class BarcodeVerificationCheckerFactory implements b_2<BarcodeVerificationChecker> {
  private final Provider<AlarmController> alarmServiceProvider;

  public BarcodeVerificationCheckerFactory(Provider<AlarmController> alarmServiceProvider) {
    this.alarmServiceProvider = alarmServiceProvider;
  }

  @Override
  public BarcodeVerificationChecker get() {
    return new BarcodeVerificationChecker(alarmServiceProvider.get());
  }

  public static b_2<BarcodeVerificationChecker> create(Provider<AlarmController> alarmServiceProvider) {
    return new BarcodeVerificationCheckerFactory(alarmServiceProvider);
  }
}
