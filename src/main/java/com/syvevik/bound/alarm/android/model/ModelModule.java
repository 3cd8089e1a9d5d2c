/*
 * Constructs the model layer's objects, with each provide method returning a new instance built
 * only from its parameters. Factories such as AlarmControllerFactory and BarcodeRepositoryFactory
 * call these methods. Dependencies like TutorialPreferences, BarcodeStore or PaymentTokenSaver are
 * therefore passed in rather than created here. The exceptions are the stores and AlarmRepo, which
 * take no arguments.
 */
package com.syvevik.bound.alarm.android.model;

import android.content.SharedPreferences;

import c.a.a.a.k;

import com.syvevik.bound.alarm.android.analytics.Analytics;
import com.syvevik.bound.alarm.android.api.DeviceStateProvider;
import com.syvevik.bound.alarm.android.api.AlarmProcessor;
import com.syvevik.bound.alarm.android.api.SyncManager;
import com.syvevik.bound.alarm.android.api.payment.PaymentTokenSaver;
import com.syvevik.bound.alarm.android.api.setup.AlarmSetupManager;
import com.syvevik.bound.alarm.android.sync.AlarmSyncServiceStarter;

public class ModelModule {

  public TutorialPreferences provideTutorialPreferences(SharedPreferences preferences, k rxPreferences) {
    return new TutorialPreferences(preferences, rxPreferences);
  }

  public AlarmStore provideAlarmStore() {
    return new AlarmStore();
  }

  public BarcodeStore provideBarcodeStore() {
    return new BarcodeStore();
  }

  public AccountInfoStore provideAccountInfoStore() {
    return new AccountInfoStore();
  }

  public AlarmRepo provideAlarmRepository() {
    return new AlarmRepo();
  }

  /**
   * This parameter order sets the order in which AlarmControllerFactory.get must pass its provider
   * values.
   */
  public AlarmController provideAlarmController(AlarmProcessor api, AlarmSetupManager setup, SyncManager client,
                                     TutorialPreferences preferences, AlarmRepo repository,
                                     AlarmSyncServiceStarter sync, DeviceStateProvider apiService, Analytics analytics) {
    return new AlarmController(api, setup, client, preferences, repository, sync, apiService, analytics);
  }

  public BarcodeRepository provideBarcodeRepository(BarcodeStore settingsStore, TutorialPreferences preferences) {
    return new BarcodeRepository(settingsStore, preferences);
  }

  /**
   * Pairs the account store with the payment token saver; neither of them is created by this
   * method.
   */
  public AccountPaymentRepository provideAccountPaymentRepository(AccountInfoStore accountStore, PaymentTokenSaver paymentService) {
    return new AccountPaymentRepository(accountStore, paymentService);
  }
}
