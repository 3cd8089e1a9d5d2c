/*
 * Builds a PenaltyPresenter on demand from six providers by calling
 * StayUpModule.provideStayUpModel. The session, verification checker, payment repository, loading
 * widget, tutorial preferences and alert-service launcher are all read from their providers on
 * each get call, so every call gets a newly built presenter. This is the widest factory in the
 * package, and its provider order must stay in step with the module method's parameter list.
 */
package com.syvevik.bound.alarm.android.alarm.addedit.fields;

import com.syvevik.bound.alarm.android.alarm.addedit.AlarmSession;
import com.syvevik.bound.alarm.android.alert.service.AlertServiceLauncher;
import com.syvevik.bound.alarm.android.model.AccountPaymentRepository;
import com.syvevik.bound.alarm.android.model.BarcodeVerificationChecker;
import com.syvevik.bound.alarm.android.model.TutorialPreferences;
import com.syvevik.bound.alarm.android.widget.LoadingView;

import d.a.b_2;
import d.a.c_2;

import javax.inject.Provider;

public final class StayUpModelFactory implements b_2<PenaltyPresenter> {
  private final StayUpModule module;

  private final Provider<AlarmSession> addEditProvider;

  private final Provider<BarcodeVerificationChecker> verificationProvider;

  private final Provider<AccountPaymentRepository> settingsProvider;

  private final Provider<LoadingView> widgetProvider;

  /**
   * Supplies TutorialPreferences even though the field is named stayUpModelProvider.
   */
  private final Provider<TutorialPreferences> stayUpModelProvider;

  private final Provider<AlertServiceLauncher> serviceProvider;

  /**
   * The constructor only stores the providers and calls none of them, so dependencies are not
   * resolved until get runs.
   */
  public StayUpModelFactory(StayUpModule module, Provider<AlarmSession> addEditProvider,
      Provider<BarcodeVerificationChecker> verificationProvider,
      Provider<AccountPaymentRepository> settingsProvider, Provider<LoadingView> widgetProvider,
      Provider<TutorialPreferences> stayUpModelProvider, Provider<AlertServiceLauncher> serviceProvider) {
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
    // Providers are read in exactly the parameter order of provideStayUpModel: session, checker,
    // repository, widget, preferences, launcher. Swapping two of them would fail to compile only
    // where their types differ.
    PenaltyPresenter provided = module.provideStayUpModel(addEditProvider.get(), verificationProvider.get(), settingsProvider.get(), widgetProvider.get(), stayUpModelProvider.get(), serviceProvider.get());
    // The presenter passes through c_2.a with the non-null message before return.
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Static counterpart of the constructor, returning the factory typed as b_2 of PenaltyPresenter.
   */
  public static b_2<PenaltyPresenter> create(StayUpModule module,
      Provider<AlarmSession> addEditProvider,
      Provider<BarcodeVerificationChecker> verificationProvider,
      Provider<AccountPaymentRepository> settingsProvider, Provider<LoadingView> widgetProvider,
      Provider<TutorialPreferences> stayUpModelProvider,
      Provider<AlertServiceLauncher> serviceProvider) {
    return new StayUpModelFactory(module, addEditProvider, verificationProvider, settingsProvider, widgetProvider, stayUpModelProvider, serviceProvider);
  }
}
