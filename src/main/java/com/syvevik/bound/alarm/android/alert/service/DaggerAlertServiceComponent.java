/*
 * Builds the dependency graph for AlertService. The Builder requires an AppComponent and creates a
 * default ServiceModule. initialize wraps the module's ServiceLifecycle factory in DoubleCheck,
 * and inject copies every other dependency from the AppComponent into the service through
 * AlertServiceMembersInjector. Each AppComponent getter result is null-checked, so a missing
 * binding fails during injection instead of with a later null dereference.
 */
package com.syvevik.bound.alarm.android.alert.service;

import com.syvevik.bound.alarm.android.AppComponent;
import com.syvevik.bound.alarm.android.ServiceLifecycle;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAlertServiceComponent implements AlertServiceComponent {
  private AppComponent appComponent;

  private Provider<ServiceLifecycle> serviceLifecycleProvider;

  private DaggerAlertServiceComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck caches the first get result, and AlertService.onCreate builds a new component
    // each time, so each service instance gets its own ServiceLifecycle.
    this.serviceLifecycleProvider = DoubleCheck.provider(ServiceModuleFactory.create(builder.serviceModule));
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(AlertService alertService) {
    injectAlertService(alertService);
  }

  private AlertService injectAlertService(AlertService instance) {
    AlertServiceMembersInjector.injectActivityTracker(instance, Preconditions.checkNotNull(
        appComponent.getActivityTracker(), "Cannot return null from a non-@Nullable component method"));
    AlertServiceMembersInjector.injectErrorHandler(instance, Preconditions.checkNotNull(
        appComponent.getAlarmPreferences(), "Cannot return null from a non-@Nullable component method"));
    AlertServiceMembersInjector.injectRealmProvider(instance, Preconditions.checkNotNull(
        appComponent.getRealmProvider(), "Cannot return null from a non-@Nullable component method"));
    AlertServiceMembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(
        appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    // Not null-checked here, because ServiceModuleFactory.get already rejects null.
    AlertServiceMembersInjector.injectServiceLifecycle(instance, serviceLifecycleProvider.get());
    AlertServiceMembersInjector.injectIntentFactory(instance, Preconditions.checkNotNull(
        appComponent.getIntentFactory(), "Cannot return null from a non-@Nullable component method"));
    AlertServiceMembersInjector.injectNotifier(instance, Preconditions.checkNotNull(
        appComponent.getAlarmNotifier(), "Cannot return null from a non-@Nullable component method"));
    AlertServiceMembersInjector.injectWakeLockManager(instance, Preconditions.checkNotNull(
        appComponent.getPowerHelper(), "Cannot return null from a non-@Nullable component method"));
    AlertServiceMembersInjector.injectRinger(instance, Preconditions.checkNotNull(
        appComponent.getAlarmRinger(), "Cannot return null from a non-@Nullable component method"));
    AlertServiceMembersInjector.injectTicker(instance, Preconditions.checkNotNull(
        appComponent.getAlarmCountdown(), "Cannot return null from a non-@Nullable component method"));
    AlertServiceMembersInjector.injectVerificationHandler(instance, Preconditions.checkNotNull(
        appComponent.getVerificationChecker(), "Cannot return null from a non-@Nullable component method"));
    AlertServiceMembersInjector.injectAlarmManager(instance, Preconditions.checkNotNull(
        appComponent.getAlarmController(), "Cannot return null from a non-@Nullable component method"));
    AlertServiceMembersInjector.injectTutorialPreferences(instance, Preconditions.checkNotNull(
        appComponent.getTutorialPreferences(), "Cannot return null from a non-@Nullable component method"));
    AlertServiceMembersInjector.injectScheduler(instance, Preconditions.checkNotNull(
        appComponent.getMainScheduler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private ServiceModule serviceModule;

    private Builder() {
    }

    /**
     * serviceModule has no setter, so it is always the default module. A missing appComponent
     * throws IllegalStateException naming the AppComponent class.
     */
    public AlertServiceComponent build() {
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAlertServiceComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails here at once, not later at build or injection.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
