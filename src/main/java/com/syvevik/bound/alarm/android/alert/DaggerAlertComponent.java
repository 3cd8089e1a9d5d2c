/*
 * Builds AlertActivity's dependencies on top of an AppComponent. The builder must be given an
 * AppComponent; build then creates an AlertViewModelFactory and hands both to the constructor. The
 * constructor wires five small providers, each reading one object from the AppComponent, plus an
 * AlertViewModelProvider that combines them with the factory. inject then fills an AlertActivity
 * with a new AlertServiceLauncher, a view model drawn from that provider, and the main scheduler.
 */
package com.syvevik.bound.alarm.android.alert;

import android.content.Context;

import com.syvevik.bound.alarm.android.AppComponent;
import com.syvevik.bound.alarm.android.alert.service.AlertServiceLauncher;
import com.syvevik.bound.alarm.android.model.AlarmController;

import e.a.u;

import javax.inject.Provider;

public final class DaggerAlertComponent implements AlertComponent {
  /**
   * Kept after initialize because injectAlertActivity reads the Context straight from the
   * component rather than through a provider.
   */
  private AppComponent component;

  private Provider<AlarmCountdown> countdownProvider;
  private Provider<VerificationChecker> verifierProvider;
  private Provider<AlarmRinger> ringerProvider;
  private Provider<AlarmController> alarmProvider;
  private Provider<u> schedulerProvider;
  private Provider<AlertViewModel> viewModelProvider;

  /**
   * The only constructor, reached through AlertComponentBuilder.build once the builder has its
   * component and factory.
   */
  private DaggerAlertComponent(AlertComponentBuilder builder) {
    initialize(builder);
  }

  public static AlertComponentBuilder builder() {
    return new AlertComponentBuilder();
  }

  /**
   * Sets every field exactly once. The five component-backed providers are made before
   * viewModelProvider because AlertViewModelProvider.create takes them as arguments.
   */
  private void initialize(final AlertComponentBuilder builder) {
    this.component = builder.component;
    // Each wrapper holds the AppComponent and asks it again on every get, so these providers add
    // no caching of their own.
    this.countdownProvider = new CountdownProvider(builder.component);
    this.verifierProvider = new VerifierProvider(builder.component);
    this.ringerProvider = new RingerProvider(builder.component);
    this.alarmProvider = new AlarmProvider(builder.component);
    this.schedulerProvider = new SchedulerProvider(builder.component);
    // builder.factory cannot be null here, because build fills it with a new AlertViewModelFactory
    // before calling the constructor.
    this.viewModelProvider =
        AlertViewModelProvider.create(
            builder.factory,
            countdownProvider,
            verifierProvider,
            ringerProvider,
            alarmProvider,
            schedulerProvider);
  }

  @Override
  public void inject(AlertActivity alertActivity) {
    injectAlertActivity(alertActivity);
  }

  /**
   * Each injection builds a new AlertServiceLauncher from the component's Context, draws one view
   * model from viewModelProvider and draws the scheduler from the same schedulerProvider that was
   * handed to AlertViewModelProvider.create.
   */
  private AlertActivity injectAlertActivity(AlertActivity instance) {
    Context context = component.context();
    // The Context passes through d.a.c_2.a with a null-return message before it is used to build
    // the launcher.
    d.a.c_2.a(context, "Cannot return null from a non-@Nullable component method");
    AlertActivityMembersInjector.injectAlertService(instance, new AlertServiceLauncher(context));
    AlertActivityMembersInjector.injectViewModel(instance, viewModelProvider.get());
    AlertActivityMembersInjector.injectRxScheduler(instance, schedulerProvider.get());
    return instance;
  }

  /**
   * Reads the countdown from the AppComponent on each get. The four providers below follow the
   * same shape, each calling its own getter and passing the value through d.a.c_2.a.
   */
  private static class CountdownProvider implements Provider<AlarmCountdown> {
    private final AppComponent component;

    CountdownProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AlarmCountdown get() {
      AlarmCountdown provided = component.getAlarmCountdown();
      d.a.c_2.a(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class VerifierProvider implements Provider<VerificationChecker> {
    private final AppComponent component;

    VerifierProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public VerificationChecker get() {
      VerificationChecker provided = component.getVerificationChecker();
      d.a.c_2.a(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  private static class RingerProvider implements Provider<AlarmRinger> {
    private final AppComponent component;

    RingerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public AlarmRinger get() {
      AlarmRinger provided = component.getAlarmRinger();
      d.a.c_2.a(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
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

  private static class SchedulerProvider implements Provider<u> {
    private final AppComponent component;

    SchedulerProvider(AppComponent component) {
      this.component = component;
    }

    @Override
    public u get() {
      // Uses getMainScheduler, not getExecutorScheduler, even though both return u.
      u provided = component.getMainScheduler();
      d.a.c_2.a(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Collects the AppComponent and the view-model factory ahead of build. Its constructor is
   * private, so instances come only from DaggerAlertComponent.builder().
   */
  public static final class AlertComponentBuilder {
    private AlertViewModelFactory factory;

    private AppComponent component;

    private AlertComponentBuilder() {}

    public AlertComponent build() {
      // No code assigns factory anywhere else, so build creates a new AlertViewModelFactory here
      // on every call.
      if (factory == null) {
        this.factory = new AlertViewModelFactory();
      }
      // Without an AppComponent every provider would read from null, so build fails early with the
      // AppComponent's canonical name in the message.
      if (component == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAlertComponent(this);
    }

    /**
     * The argument goes through d.a.c_2.a before it is stored; calling this again replaces the
     * earlier component.
     */
    public AlertComponentBuilder component(AppComponent component) {
      d.a.c_2.a(component);
      this.component = component;
      return this;
    }
  }
}
