/*
 * Builds and holds the object graph for the add/edit alarm screens and injects it into the
 * activity, its delete dialog, the two step fragments and the two barcode dialogs. Builder
 * collects an AppComponent and the module instances, and build passes them to initialize, which
 * turns them into a chain of Provider fields. The attach methods required by AddEditTarget then
 * pull values from those providers into each screen. Most presenters and view models are wrapped
 * in Dagger's DoubleCheck, so each is created once per component and shared by every screen it
 * injects. For example, the one AlarmSession from editorProvider feeds the activity presenter and
 * most step models.
 */
package com.syvevik.bound.alarm.android.alarm.addedit;

import android.content.Context;

import com.syvevik.bound.alarm.android.AppComponent;
import com.syvevik.bound.alarm.android.alarm.addedit.fragment.AlarmEditPresenterFactory;
import com.syvevik.bound.alarm.android.alarm.addedit.fragment.AlarmEditPresenter_Factory;
import com.syvevik.bound.alarm.android.alarm.addedit.fragment.AlarmTimePresenter;
import com.syvevik.bound.alarm.android.alarm.addedit.fragment.GetUpFragment;
import com.syvevik.bound.alarm.android.alarm.addedit.fragment.GetUpFragment_MembersInjector;
import com.syvevik.bound.alarm.android.alarm.addedit.fields.BarcodeDeleteDialogInjector;
import com.syvevik.bound.alarm.android.alarm.addedit.fields.BarcodeDeleteModelFactory;
import com.syvevik.bound.alarm.android.alarm.addedit.fields.BarcodeFieldViewModel;
import com.syvevik.bound.alarm.android.alarm.addedit.fields.BarcodeListViewModel;
import com.syvevik.bound.alarm.android.alarm.addedit.fields.BarcodeModelFactory;
import com.syvevik.bound.alarm.android.alarm.addedit.fields.BarcodeSelectDialogInjector;
import com.syvevik.bound.alarm.android.alarm.addedit.fields.BarcodeSelectionModelFactory;
import com.syvevik.bound.alarm.android.alarm.addedit.fields.CostModelFactory;
import com.syvevik.bound.alarm.android.alarm.addedit.fields.PaymentMethodViewModel;
import com.syvevik.bound.alarm.android.alarm.addedit.fields.PaymentModelFactory;
import com.syvevik.bound.alarm.android.alarm.addedit.fields.PenaltyPresenter;
import com.syvevik.bound.alarm.android.alarm.addedit.fields.PenaltyViewModel;
import com.syvevik.bound.alarm.android.alarm.addedit.fields.StayUpFragment;
import com.syvevik.bound.alarm.android.alarm.addedit.fields.StayUpFragmentInjector;
import com.syvevik.bound.alarm.android.alarm.addedit.fields.StayUpModelFactory;
import com.syvevik.bound.alarm.android.alarm.addedit.fields.StayUpModule;
import com.syvevik.bound.alarm.android.alarm.addedit.fields.TimerModelFactory;
import com.syvevik.bound.alarm.android.alarm.addedit.fields.ValueEditorViewModel;
import com.syvevik.bound.alarm.android.alarm.addedit.fields.VerificationTimerPresenter;
import com.syvevik.bound.alarm.android.alert.service.AlertHelperFactory;
import com.syvevik.bound.alarm.android.alert.service.AlertServiceLauncher;
import com.syvevik.bound.alarm.android.util.RingtonePicker;
import com.syvevik.bound.alarm.android.ringtone.RingtoneProviderFactory;
import com.syvevik.bound.alarm.android.ringtone.RingtoneProvider;
import com.syvevik.bound.alarm.android.model.AlarmController;
import com.syvevik.bound.alarm.android.model.BarcodeRepository;
import com.syvevik.bound.alarm.android.model.BarcodeVerificationChecker;
import com.syvevik.bound.alarm.android.model.BarcodeVerificationCheckerFactory;
import com.syvevik.bound.alarm.android.model.AccountPaymentRepository;
import com.syvevik.bound.alarm.android.model.TutorialPreferences;
import com.syvevik.bound.alarm.android.widget.LoadingView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import java.util.Currency;

public final class AddEditComponentImpl implements AddEditTarget {
  /**
   * Memoized AlarmSession provider; most presenter and view-model factories below take it, which
   * is how the screens share one editing session.
   */
  private Provider<AlarmSession> editorProvider;
  private Provider<AlarmController> alarmProvider;
  private Provider<com.syvevik.bound.alarm.android.analytics.Analytics> repositoryProvider;
  private Provider<TutorialPreferences> appSettingsProvider;
  private Provider<LoadingView> viewHelperProvider;
  private Provider<AddEditAlarmPresenter> editorHelperProvider;
  private Provider<AddEditAlarmViewModel> labelProvider;
  private Provider<RingtonePicker> clockProvider;
  private Provider<Context> contextProvider;
  private Provider<RingtoneProvider> ringtonePickerProvider;
  private Provider<AlarmTimePresenter> presenterProvider;

  /**
   * Kept so injectView can ask it for the InputMethodManager directly on each injection, without a
   * Provider wrapper.
   */
  private AppComponent appComponent;

  private Provider<BarcodeVerificationChecker> alarmModelProvider;

  private Provider<AccountPaymentRepository> alarmStoreProvider;

  private Provider<AlertServiceLauncher> alertServiceProvider;

  private Provider<PenaltyPresenter> timeProvider;

  private Provider<VerificationTimerPresenter> dayProvider;

  private Provider<BarcodeFieldViewModel> ringtoneProvider;

  private Provider<Currency> currencyProvider;

  private Provider<PenaltyViewModel> soundProvider;

  private Provider<PaymentMethodViewModel> vibrateProvider;

  private Provider<BarcodeRepository> settingsProvider;

  private Provider<BarcodeListViewModel> labelEditorProvider;

  private Provider<ValueEditorViewModel> timeEditorProvider;

  
  /**
   * Callers must call setComponent on the returned Builder before build, or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  
  /**
   * Each value comes from a DoubleCheck provider, so injecting a recreated activity hands it the
   * same session, presenter and loading widget as the previous instance.
   */
  private AddEditAlarmActivity injectActivity(AddEditAlarmActivity instance) {
    AddEditActivityInjector.injectSession(instance, editorProvider.get());
    AddEditActivityInjector.injectPresenter(instance, editorHelperProvider.get());
    AddEditActivityInjector.injectWidget(instance, viewHelperProvider.get());
    return instance;
  }

  /**
   * Only Builder.build calls this, and only after it has checked that appComponent is set and
   * filled in default modules.
   */
  private AddEditComponentImpl(Builder builder) {
    initialize(builder);
  }

  /**
   * Order matters here: each provider field is read when it is passed to a factory, so every
   * dependency is assigned before its users. A field assigned further down would still be null
   * when passed, and that null would reach the factory.
   */
  private void initialize(final Builder builder) {
    // These wrapper providers do no caching; every get calls the AppComponent again.
    this.repositoryProvider = new RepositoryProvider(builder.appComponent);

    this.alarmProvider = new AlarmProvider(builder.appComponent);

    // DoubleCheck.provider memoizes: the first get builds the AlarmSession from the analytics and
    // alarm controller providers, and every later get returns that same object.
    this.editorProvider = DoubleCheck.provider(
          AlarmStateFactory.create(builder.addEditModule, repositoryProvider, alarmProvider));

    this.appSettingsProvider = new AppSettingsProvider(builder.appComponent);

    this.viewHelperProvider = DoubleCheck.provider(
          AddEditWidgetFactory.create(builder.addEditModule));

    // The activity presenter depends on the session, controller, tutorial preferences, loading
    // view and analytics, so all five are created above it.
    this.editorHelperProvider = DoubleCheck.provider(
          com.syvevik.bound.alarm.android.alarm.addedit.AddEditPresenterFactory.create(builder.addEditModule,
          editorProvider, alarmProvider, appSettingsProvider, viewHelperProvider, repositoryProvider));

    this.labelProvider = DoubleCheck.provider(
          AlarmEditorFactory.create(builder.addEditModule,
          editorProvider, alarmProvider));

    this.clockProvider = new PresenterDepsProvider(builder.appComponent);

    this.contextProvider = new ContextProvider(builder.appComponent);

    // Not wrapped in DoubleCheck, so no caching is added here; whether gets share an instance is
    // up to RingtoneProviderFactory.
    this.ringtonePickerProvider = RingtoneProviderFactory.create(contextProvider);

    // The presenter built here, from the get-up step's factory, goes into GetUpFragment; it shares
    // the session and the loading view with the activity presenter.
    this.presenterProvider = DoubleCheck.provider(
          AlarmEditPresenter_Factory.create(builder.presenterFactory,
          editorProvider, alarmProvider, viewHelperProvider, clockProvider, ringtonePickerProvider));

    // Stored only for injectView's direct InputMethodManager lookup; the other providers captured
    // the component through builder.appComponent.
    this.appComponent = builder.appComponent;

    // The checker and the alert launcher on the next lines are also left unmemoized and are only
    // consumed by timeProvider.
    this.alarmModelProvider = BarcodeVerificationCheckerFactory.create(alarmProvider);

    this.alarmStoreProvider = new AlarmStoreProvider(builder.appComponent);

    this.alertServiceProvider =
        AlertHelperFactory.create(contextProvider);

    // The stay-up step model needs the most inputs: session, verification checker, payment
    // repository, loading view, tutorial preferences and alert launcher.
    this.timeProvider = DoubleCheck.provider(
          StayUpModelFactory.create(builder.stayUpModule,
          editorProvider, alarmModelProvider, alarmStoreProvider, viewHelperProvider, appSettingsProvider,
          alertServiceProvider));

    this.dayProvider = DoubleCheck.provider(
          TimerModelFactory.create(builder.stayUpModule, editorProvider, alarmProvider));

    this.ringtoneProvider = DoubleCheck.provider(
          BarcodeModelFactory.create(builder.stayUpModule, editorProvider, appSettingsProvider));

    // The currency is read from the AppComponent on each get and feeds only the cost view model.
    this.currencyProvider = new CurrencyProvider(builder.appComponent);

    this.soundProvider = DoubleCheck.provider(
          CostModelFactory.create(builder.stayUpModule, editorProvider, alarmProvider, currencyProvider));

    // The payment view model is the one stay-up model that does not take the editing session; it
    // is built from the context and payment repository alone.
    this.vibrateProvider = DoubleCheck.provider(
          PaymentModelFactory.create(builder.stayUpModule, contextProvider, alarmStoreProvider));

    this.settingsProvider = new SettingsProvider(builder.appComponent);

    // The select and delete barcode dialogs both reach the BarcodeRepository through
    // settingsProvider, so both see the same app-level repository.
    this.labelEditorProvider = DoubleCheck.provider(
          BarcodeSelectionModelFactory.create(builder.stayUpModule,
          editorProvider, alarmProvider, settingsProvider));

    this.timeEditorProvider = DoubleCheck.provider(
          BarcodeDeleteModelFactory.create(builder.stayUpModule,
          alarmProvider, settingsProvider));
  }

  
  /**
   * The delete confirmation dialog receives the view model from labelProvider, built on the same
   * session and controller as the activity.
   */
  private AddEditAlarmActivity.DeleteConfirmDialog injectDialog(
      AddEditAlarmActivity.DeleteConfirmDialog instance) {
    AddEditEditorInjector.injectEditor(instance, labelProvider.get());
    return instance;
  }

  private GetUpFragment injectFragment(GetUpFragment instance) {
    GetUpFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * checkNotNull throws a NullPointerException with the given message if the AppComponent returns
   * no InputMethodManager. The five view models come from memoized providers, so a recreated
   * fragment gets the same instances.
   */
  private StayUpFragment injectView(StayUpFragment instance) {
    StayUpFragmentInjector.injectInputMethodManager(instance, Preconditions.checkNotNull(
        appComponent.getInputMethodManager(), "Cannot return null from a non-@Nullable component method"));
    StayUpFragmentInjector.injectStayUpModel(instance, timeProvider.get());
    StayUpFragmentInjector.injectTimerModel(instance, dayProvider.get());
    StayUpFragmentInjector.injectBarcodeModel(instance, ringtoneProvider.get());
    StayUpFragmentInjector.injectCostModel(instance, soundProvider.get());
    StayUpFragmentInjector.injectPaymentModel(instance, vibrateProvider.get());
    return instance;
  }

  private StayUpFragment.BarcodeSelectDialog injectCellView(
      StayUpFragment.BarcodeSelectDialog instance) {
    BarcodeSelectDialogInjector.injectPresenter(instance, labelEditorProvider.get());
    return instance;
  }

  private StayUpFragment.BarcodeDeleteDialog injectRowView(
      StayUpFragment.BarcodeDeleteDialog instance) {
    BarcodeDeleteDialogInjector.injectPresenter(instance, timeEditorProvider.get());
    return instance;
  }

  /**
   * Each attach method only delegates to its inject helper. Calling one again re-injects the same
   * memoized objects rather than new ones.
   */
  @Override
  public void attachActivity(AddEditAlarmActivity addEditAlarmActivity) {
    injectActivity(addEditAlarmActivity);
  }

  @Override
  public void attachEditor(AddEditAlarmActivity.DeleteConfirmDialog deleteConfirmDialog) {
    injectDialog(deleteConfirmDialog);
  }

  @Override
  public void attachDetailsStep(GetUpFragment getUpFragment) {
    injectFragment(getUpFragment);
  }

  @Override
  public void attachStayUpStep(StayUpFragment stayUpFragment) {
    injectView(stayUpFragment);
  }

  @Override
  public void attachSoundStep(StayUpFragment.BarcodeSelectDialog barcodeSelectDialog) {
    injectCellView(barcodeSelectDialog);
  }

  @Override
  public void attachRepeatStep(StayUpFragment.BarcodeDeleteDialog barcodeDeleteDialog) {
    injectRowView(barcodeDeleteDialog);
  }



  /**
   * Every nested wrapper below follows one pattern: hold the AppComponent, call one getter on each
   * get, and turn a null result into a NullPointerException rather than passing null into a
   * factory.
   */
  private static class SettingsProvider implements Provider<BarcodeRepository> {
    private final AppComponent appComponent;

    SettingsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public BarcodeRepository get() {
      BarcodeRepository instance = appComponent.getBarcodeRepository();
      if (instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  private static class CurrencyProvider implements Provider<Currency> {
    private final AppComponent appComponent;

    CurrencyProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Currency get() {
      // Null is rejected here too, so the cost model never receives a missing currency.
      Currency instance = appComponent.getCurrency();
      if (instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  private static class AlarmStoreProvider implements Provider<AccountPaymentRepository> {
    private final AppComponent appComponent;

    AlarmStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountPaymentRepository get() {
      AccountPaymentRepository instance = appComponent.getAccountPaymentRepository();
      if (instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      // The context obtained here feeds the ringtone provider, the alert launcher and the payment
      // view model.
      Context instance = appComponent.context();
      if (instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  private static class PresenterDepsProvider implements Provider<RingtonePicker> {
    private final AppComponent appComponent;

    PresenterDepsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RingtonePicker get() {
      RingtonePicker instance = appComponent.getRingtonePicker();
      if (instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  private static class AppSettingsProvider implements Provider<TutorialPreferences> {
    private final AppComponent appComponent;

    AppSettingsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TutorialPreferences get() {
      TutorialPreferences instance = appComponent.getTutorialPreferences();
      if (instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  private static class AlarmProvider implements Provider<AlarmController> {
    private final AppComponent appComponent;

    AlarmProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AlarmController get() {
      AlarmController instance = appComponent.getAlarmController();
      if (instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  private static class RepositoryProvider implements Provider<com.syvevik.bound.alarm.android.analytics.Analytics> {
    private final AppComponent appComponent;

    RepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.syvevik.bound.alarm.android.analytics.Analytics get() {
      com.syvevik.bound.alarm.android.analytics.Analytics instance = appComponent.getAnalytics();
      if (instance == null) {
        throw new NullPointerException("Cannot return null from a non-@Nullable component method");
      }
      return instance;
    }
  }

  /**
   * setComponent is the only setter, so the three module fields are always null when build runs
   * and are replaced by fresh default instances.
   */
  public static final class Builder {
    private AddEditModule addEditModule;
    private AlarmEditPresenterFactory presenterFactory;
    private StayUpModule stayUpModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Modules fall back to defaults, but the AppComponent has no default; without it build throws
     * an IllegalStateException naming the AppComponent class.
     */
    public AddEditTarget build() {
      if (addEditModule == null) {
        this.addEditModule = new AddEditModule();
      }
      if (presenterFactory == null) {
        this.presenterFactory = new AlarmEditPresenterFactory();
      }
      if (stayUpModule == null) {
        this.stayUpModule = new StayUpModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new AddEditComponentImpl(this);
    }

    /**
     * A null argument fails here at once with a NullPointerException, so build's own check only
     * fires when setComponent was never called.
     */
    public Builder setComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
