package com.syvevik.bound.alarm.android.alarm.list;

import android.content.Context;

import com.syvevik.bound.alarm.android.AppComponent;
import com.syvevik.bound.alarm.android.IntentFactory;
import com.syvevik.bound.alarm.android.AlarmVolumeController;
import com.syvevik.bound.alarm.android.ContextSettings;
import com.syvevik.bound.alarm.android.alert.service.AlertServiceLauncher;
import com.syvevik.bound.alarm.android.analytics.Analytics;
import com.syvevik.bound.alarm.android.model.AlarmController;
import com.syvevik.bound.alarm.android.model.IdentityChecker;
import com.syvevik.bound.alarm.android.model.TutorialPreferences;

import javax.inject.Provider;

import java.util.Currency;

public final class DaggerAlarmListComponent implements AlarmListComponent {
  private AppComponent component;

  private Provider<AlarmController> alarmProvider;

  private Provider<TutorialPreferences> settingsProvider;

  private Provider<AlarmVolumeController> preferencesProvider;
  private Provider<ContextSettings> serviceProvider;
  private Provider<Analytics> schedulerProvider;
  private Provider<AlarmListPresenter> injectorProvider;

  private DaggerAlarmListComponent(AlarmListComponentBuilder builder) {
    initialize(builder);
  }

  public static AlarmListComponentBuilder builder() {
    return new AlarmListComponentBuilder();
  }

  private void initialize(final AlarmListComponentBuilder builder) {
    this.component = builder.component;
    this.alarmProvider = new AlarmProvider(builder.component);
    this.settingsProvider = new SettingsProvider(builder.component);
    this.preferencesProvider = new PreferencesProvider(builder.component);
    this.serviceProvider = new ServiceProvider(builder.component);
    this.schedulerProvider = new RxSchedulerProvider(builder.component);
    this.injectorProvider =
        d.a.a_2.a(
            AlarmListPresenterFactory.create(
                builder.module,
                alarmProvider,
                settingsProvider,
                preferencesProvider,
                serviceProvider,
                schedulerProvider));
  }

  @Override
  public void inject(AlarmListActivity activity) {
    injectActivity(activity);
  }

  private AlarmListActivity injectActivity(AlarmListActivity instance) {
    Currency currency = component.getCurrency();
    d.a.c_2.a(currency, "Cannot return null from a non-@Nullable component method");
    AlarmListActivityMembersInjector.injectCurrency(instance, currency);
    IdentityChecker identityChecker = component.getIdentityChecker();
    d.a.c_2.a(identityChecker, "Cannot return null from a non-@Nullable component method");
    AlarmListActivityMembersInjector.injectFeatureFlags(instance, identityChecker);
    IntentFactory intentFactory = component.getIntentFactory();
    d.a.c_2.a(intentFactory, "Cannot return null from a non-@Nullable component method");
    AlarmListActivityMembersInjector.injectIntentFactory(instance, intentFactory);
    Context context = component.context();
    d.a.c_2.a(context, "Cannot return null from a non-@Nullable component method");
    AlarmListActivityMembersInjector.injectAlertService(instance, new AlertServiceLauncher(context));
    AlarmListActivityMembersInjector.injectPresenter(instance, injectorProvider.get());
    return instance;
  }

  private static class AlarmProvider implements Provider<AlarmController> {
    private final AppComponent component;

    AlarmProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AlarmController get() {
      AlarmController provided = component.getAlarmController();
      d.a.c_2.a(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class SettingsProvider implements Provider<TutorialPreferences> {
    private final AppComponent component;

    SettingsProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public TutorialPreferences get() {
      TutorialPreferences provided = component.getTutorialPreferences();
      d.a.c_2.a(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class PreferencesProvider implements Provider<AlarmVolumeController> {
    private final AppComponent component;

    PreferencesProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AlarmVolumeController get() {
      AlarmVolumeController provided = component.getAlarmVolumeController();
      d.a.c_2.a(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class ServiceProvider implements Provider<ContextSettings> {
    private final AppComponent component;

    ServiceProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ContextSettings get() {
      ContextSettings provided = component.getContextSettings();
      d.a.c_2.a(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class RxSchedulerProvider implements Provider<Analytics> {
    private final AppComponent component;

    RxSchedulerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Analytics get() {
      Analytics provided = component.getAnalytics();
      d.a.c_2.a(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  public static final class AlarmListComponentBuilder {
    private AlarmListModule module;

    private AppComponent component;

    private AlarmListComponentBuilder() {}

    public AlarmListComponent build() {
      if (module == null) {
        this.module = new AlarmListModule();
      }
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAlarmListComponent(this);
    }

    public AlarmListComponentBuilder component(AppComponent component) {
      d.a.c_2.a(component);
      this.component = component;
      return this;
    }
  }
}
