/*
 * Builds the dependency graph for the alarm list screen on top of an AppComponent. The builder
 * collects the required parent component and an optional module, initialize wires one provider per
 * app-level dependency, and inject fills an AlarmListActivity's fields. The five nested providers
 * fetch their value from the parent component on each get. The presenter provider is wrapped with
 * Dagger's DoubleCheck, so one presenter instance is reused for the lifetime of this component.
 */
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

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import java.util.Currency;

public final class DaggerAlarmListComponent implements AlarmListComponent {
  /**
   * Parent graph; injectActivity reads currency, identity checker, intent factory and context from
   * it directly on every injection rather than through providers.
   */
  private AppComponent component;

  private Provider<AlarmController> alarmProvider;

  private Provider<TutorialPreferences> tutorialPreferencesProvider;

  private Provider<AlarmVolumeController> volumeControllerProvider;
  private Provider<ContextSettings> contextSettingsProvider;
  private Provider<Analytics> analyticsProvider;
  /**
   * Memoized, so every inject on the same component instance receives the same AlarmListPresenter.
   */
  private Provider<AlarmListPresenter> presenterProvider;

  private DaggerAlarmListComponent(AlarmListComponentBuilder builder) {
    initialize(builder);
  }

  public static AlarmListComponentBuilder builder() {
    return new AlarmListComponentBuilder();
  }

  /**
   * The five dependency providers must be assigned before the presenter factory is created,
   * because the factory receives them as arguments.
   */
  private void initialize(final AlarmListComponentBuilder builder) {
    this.component = builder.component;
    this.alarmProvider = new AlarmProvider(builder.component);
    this.tutorialPreferencesProvider = new TutorialPreferencesProvider(builder.component);
    this.volumeControllerProvider = new VolumeControllerProvider(builder.component);
    this.contextSettingsProvider = new ContextSettingsProvider(builder.component);
    this.analyticsProvider = new AnalyticsProvider(builder.component);
    // DoubleCheck.provider memoizes the factory, so the presenter is built on the first get and
    // reused afterwards.
    this.presenterProvider =
        DoubleCheck.provider(
            AlarmListPresenterFactory.create(
                builder.module,
                alarmProvider,
                tutorialPreferencesProvider,
                volumeControllerProvider,
                contextSettingsProvider,
                analyticsProvider));
  }

  @Override
  public void inject(AlarmListActivity activity) {
    injectActivity(activity);
  }

  /**
   * Each dependency is fetched fresh from the parent and passed through d.a.c_2.a, whose message
   * says these component methods must not return null, before being set on the activity.
   */
  private AlarmListActivity injectActivity(AlarmListActivity instance) {
    Currency currency = component.getCurrency();
    d.a.c_2.a(currency, "Cannot return null from a non-@Nullable component method");
    AlarmListActivityMembersInjector.injectCurrency(instance, currency);
    IdentityChecker identityChecker = component.getIdentityChecker();
    d.a.c_2.a(identityChecker, "Cannot return null from a non-@Nullable component method");
    AlarmListActivityMembersInjector.injectIdentityChecker(instance, identityChecker);
    IntentFactory intentFactory = component.getIntentFactory();
    d.a.c_2.a(intentFactory, "Cannot return null from a non-@Nullable component method");
    AlarmListActivityMembersInjector.injectIntentFactory(instance, intentFactory);
    Context context = component.context();
    d.a.c_2.a(context, "Cannot return null from a non-@Nullable component method");
    // A new AlertServiceLauncher is built for every injected activity; only the presenter is
    // shared between injections.
    AlarmListActivityMembersInjector.injectAlertService(instance, new AlertServiceLauncher(context));
    AlarmListActivityMembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  /**
   * Holds the parent component and calls its getter on each get, so no value is cached here; any
   * caching is left to the parent.
   */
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

  private static class TutorialPreferencesProvider implements Provider<TutorialPreferences> {
    private final AppComponent component;

    TutorialPreferencesProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public TutorialPreferences get() {
      TutorialPreferences provided = component.getTutorialPreferences();
      d.a.c_2.a(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class VolumeControllerProvider implements Provider<AlarmVolumeController> {
    private final AppComponent component;

    VolumeControllerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AlarmVolumeController get() {
      AlarmVolumeController provided = component.getAlarmVolumeController();
      d.a.c_2.a(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class ContextSettingsProvider implements Provider<ContextSettings> {
    private final AppComponent component;

    ContextSettingsProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public ContextSettings get() {
      ContextSettings provided = component.getContextSettings();
      d.a.c_2.a(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class AnalyticsProvider implements Provider<Analytics> {
    private final AppComponent component;

    AnalyticsProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public Analytics get() {
      Analytics provided = component.getAnalytics();
      d.a.c_2.a(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Collects inputs for the component; only component can be set from outside, and build checks it
   * before constructing.
   */
  public static final class AlarmListComponentBuilder {
    private AlarmListModule module;

    private AppComponent component;

    private AlarmListComponentBuilder() {}

    public AlarmListComponent build() {
      // The module is optional: a default AlarmListModule is created when none was supplied.
      if (module == null) {
        this.module = new AlarmListModule();
      }
      // The parent component is required; build fails with an IllegalStateException naming
      // AppComponent if component was never called.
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
