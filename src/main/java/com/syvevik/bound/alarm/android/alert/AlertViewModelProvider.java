package com.syvevik.bound.alarm.android.alert;

import com.syvevik.bound.alarm.android.model.AlarmController;

import d.a.b_2;
import d.a.c_2;

import e.a.u;

import f.a.a_2;

public final class AlertViewModelProvider implements b_2<AlertViewModel> {
  private final AlertViewModelFactory factory;
  private final a_2<AlarmCountdown> countdownProvider;
  private final a_2<VerificationChecker> verifierProvider;
  private final a_2<AlarmRinger> ringerProvider;
  private final a_2<AlarmController> alarmProvider;
  private final a_2<u> schedulerProvider;

  public AlertViewModelProvider(
      AlertViewModelFactory factory,
      a_2<AlarmCountdown> countdownProvider,
      a_2<VerificationChecker> verifierProvider,
      a_2<AlarmRinger> ringerProvider,
      a_2<AlarmController> alarmProvider,
      a_2<u> schedulerProvider) {
    this.factory = factory;
    this.countdownProvider = countdownProvider;
    this.verifierProvider = verifierProvider;
    this.ringerProvider = ringerProvider;
    this.alarmProvider = alarmProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AlertViewModel get() {
    AlertViewModel viewModel = factory.createViewModel(countdownProvider.get(), verifierProvider.get(), ringerProvider.get(), alarmProvider.get(), schedulerProvider.get());
    c_2.a(viewModel, "Cannot return null from a non-@Nullable @Provides method");
    return viewModel;
  }

  public static b_2<AlertViewModel> create(
      AlertViewModelFactory factory,
      a_2<AlarmCountdown> countdownProvider,
      a_2<VerificationChecker> verifierProvider,
      a_2<AlarmRinger> ringerProvider,
      a_2<AlarmController> alarmProvider,
      a_2<u> schedulerProvider) {
    return new AlertViewModelProvider(factory, countdownProvider, verifierProvider, ringerProvider, alarmProvider, schedulerProvider);
  }
}
