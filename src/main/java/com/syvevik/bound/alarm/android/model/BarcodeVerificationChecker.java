package com.syvevik.bound.alarm.android.model;

import e.a.o;

public class BarcodeVerificationChecker {

  private final AlarmController alarmService;

  public BarcodeVerificationChecker(AlarmController alarmService) {
    this.alarmService = alarmService;
  }

  /**
   * Looks the alarm up by its edit id and takes its first verification. The result is false when
   * that verification's barcode is null or has an empty name, and true otherwise.
   */
  public o<Boolean> hasVerifiedBarcode(int alarmEditId) {
    return alarmService.getAlarmByEditId(alarmEditId)
        .f((alarm) -> alarm.realmGet$verifications().first())
        .f((verification) -> verification.realmGet$barcode() != null
            && !verification.realmGet$barcode().realmGet$name().isEmpty());
  }
}
