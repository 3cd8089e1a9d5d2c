/*
 * Supplies AlertViewModel instances for dependency injection: it keeps a factory plus one
 * javax.inject.Provider per constructor argument, and each get pulls a value from every provider
 * and hands them to the factory. create is a static shortcut for the constructor.
 */
package com.syvevik.bound.alarm.android.alert;

import com.syvevik.bound.alarm.android.model.AlarmController;

import d.a.b_2;
import d.a.c_2;

import e.a.u;

import javax.inject.Provider;

public final class AlertViewModelProvider implements b_2<AlertViewModel> {
  private final AlertViewModelFactory factory;
  private final Provider<AlarmCountdown> countdownProvider;
  private final Provider<VerificationChecker> verifierProvider;
  private final Provider<AlarmRinger> ringerProvider;
  private final Provider<AlarmController> alarmProvider;
  private final Provider<u> schedulerProvider;

  public AlertViewModelProvider(
      AlertViewModelFactory factory,
      Provider<AlarmCountdown> countdownProvider,
      Provider<VerificationChecker> verifierProvider,
      Provider<AlarmRinger> ringerProvider,
      Provider<AlarmController> alarmProvider,
      Provider<u> schedulerProvider) {
    this.factory = factory;
    this.countdownProvider = countdownProvider;
    this.verifierProvider = verifierProvider;
    this.ringerProvider = ringerProvider;
    this.alarmProvider = alarmProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AlertViewModel get() {
    // Providers are queried once per get, in argument order: countdown, verifier, ringer, alarm,
    // then scheduler. Whether two calls share collaborators depends on what those providers
    // return, since the factory always builds a fresh view model.
    AlertViewModel viewModel = factory.createViewModel(countdownProvider.get(), verifierProvider.get(), ringerProvider.get(), alarmProvider.get(), schedulerProvider.get());
    // Passes the result and the null-return message to c_2.a before returning it.
    c_2.a(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }

  public static b_2<AlertViewModel> create(
      AlertViewModelFactory factory,
      Provider<AlarmCountdown> countdownProvider,
      Provider<VerificationChecker> verifierProvider,
      Provider<AlarmRinger> ringerProvider,
      Provider<AlarmController> alarmProvider,
      Provider<u> schedulerProvider) {
    return new AlertViewModelProvider(factory, countdownProvider, verifierProvider, ringerProvider, alarmProvider, schedulerProvider);
  }
}
