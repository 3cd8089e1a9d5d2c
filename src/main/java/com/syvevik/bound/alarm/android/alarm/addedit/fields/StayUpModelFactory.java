package com.syvevik.bound.alarm.android.alarm.addedit.fields;

import com.syvevik.bound.alarm.android.alarm.addedit.AlarmSession;
import com.syvevik.bound.alarm.android.alert.service.AlertServiceLauncher;
import com.syvevik.bound.alarm.android.model.AccountPaymentRepository;
import com.syvevik.bound.alarm.android.model.BarcodeVerificationChecker;
import com.syvevik.bound.alarm.android.model.TutorialPreferences;
import com.syvevik.bound.alarm.android.widget.LoadingView;

import d.a.b_2;
import d.a.c_2;

import f.a.a_2;

public final class StayUpModelFactory implements b_2<PenaltyPresenter> {
  private final StayUpModule module;

  private final a_2<AlarmSession> addEditProvider;

  private final a_2<BarcodeVerificationChecker> verificationProvider;

  private final a_2<AccountPaymentRepository> settingsProvider;

  private final a_2<LoadingView> widgetProvider;

  private final a_2<TutorialPreferences> stayUpModelProvider;

  private final a_2<AlertServiceLauncher> serviceProvider;

  public StayUpModelFactory(StayUpModule module, a_2<AlarmSession> addEditProvider,
      a_2<BarcodeVerificationChecker> verificationProvider,
      a_2<AccountPaymentRepository> settingsProvider, a_2<LoadingView> widgetProvider,
      a_2<TutorialPreferences> stayUpModelProvider, a_2<AlertServiceLauncher> serviceProvider) {
    this.module = module;
    this.addEditProvider = addEditProvider;
    this.verificationProvider = verificationProvider;
    this.settingsProvider = settingsProvider;
    this.widgetProvider = widgetProvider;
    this.stayUpModelProvider = stayUpModelProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public PenaltyPresenter get() {
    PenaltyPresenter provided = module.provideStayUpModel(addEditProvider.get(), verificationProvider.get(), settingsProvider.get(), widgetProvider.get(), stayUpModelProvider.get(), serviceProvider.get());
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static b_2<PenaltyPresenter> create(StayUpModule module,
      a_2<AlarmSession> addEditProvider,
      a_2<BarcodeVerificationChecker> verificationProvider,
      a_2<AccountPaymentRepository> settingsProvider, a_2<LoadingView> widgetProvider,
      a_2<TutorialPreferences> stayUpModelProvider,
      a_2<AlertServiceLauncher> serviceProvider) {
    return new StayUpModelFactory(module, addEditProvider, verificationProvider, settingsProvider, widgetProvider, stayUpModelProvider, serviceProvider);
  }
}
