/*
 * Builds, once per component, the object graph an AlarmSyncService needs, then fills the service's
 * fields through AlarmSyncServiceInjector. Values that AppComponent owns are fetched through small
 * Provider adapters each time they are asked for. PendingIntentFactory, AlertServiceLauncher,
 * SyncRepo, SyncManager and AlarmTimeCalculator are wrapped in DoubleCheck, so each is created on
 * first use and then reused by every later injection from this component. The SyncModule supplies
 * the SyncManager, SyncState and AlarmTimeCalculator factories. Because the constructor is private
 * and runs initialize, the providers are always set before inject can be called.
 */
package com.syvevik.bound.alarm.android.sync;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.syvevik.bound.alarm.android.AppComponent;
import com.syvevik.bound.alarm.android.IntentFactory;
import com.syvevik.bound.alarm.android.SyncState;
import com.syvevik.bound.alarm.android.alert.service.AlertServiceLauncher;
import com.syvevik.bound.alarm.android.core.SyncRepo;
import com.syvevik.bound.alarm.android.data.RealmProvider;
import com.syvevik.bound.alarm.android.model.AlarmRepo;
import com.syvevik.bound.alarm.android.model.IdentityChecker;
import com.syvevik.bound.alarm.android.notification.NotificationFactory;
import com.syvevik.bound.alarm.android.util.AlarmPreferences;
import com.syvevik.bound.alarm.android.util.PendingIntentFactory;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Injects the dependencies of {@link AlarmSyncService}.
 */
public final class SyncComponent {
    private AppComponent appComponent;

    /**
     * Each provider field is set once in initialize; the DoubleCheck-wrapped ones hold this
     * component's single instance of their type.
     */
    private Provider<Context> contextProvider;
    private Provider<IntentFactory> intentFactoryProvider;
    private Provider<PendingIntentFactory> pendingIntentFactoryProvider;
    private Provider<AlertServiceLauncher> alertServiceLauncherProvider;
    private Provider<AlarmManager> alarmManagerProvider;
    private Provider<SyncRepo> syncRepoProvider;
    private Provider<SyncManager> syncManagerProvider;
    private Provider<SyncState> syncStateProvider;
    private Provider<AlarmTimeCalculator> alarmTimeCalculatorProvider;

    private SyncComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.appComponent = builder.appComponent;
        // ContextProvider asks appComponent again on every get instead of caching.
        this.contextProvider = new ContextProvider(builder.appComponent);
        this.intentFactoryProvider = new IntentFactoryProvider(builder.appComponent);
        // DoubleCheck builds the PendingIntentFactory on the first get and returns that same
        // object afterwards, so every get from this component, including the one in
        // injectAlarmSyncService, yields one shared object.
        this.pendingIntentFactoryProvider =
                DoubleCheck.provider(() -> new PendingIntentFactory(contextProvider.get()));
        this.alertServiceLauncherProvider =
                DoubleCheck.provider(() -> new AlertServiceLauncher(contextProvider.get()));
        this.alarmManagerProvider = new AlarmManagerProvider(builder.appComponent);
        this.syncRepoProvider =
                DoubleCheck.provider(() -> new SyncRepo(alarmManagerProvider.get()));
        // The lambdas above read their provider fields only when first called, but
        // SyncManagerFactory.create receives the provider objects themselves. Every provider it
        // takes must therefore be assigned above this statement, or it would receive null.
        this.syncManagerProvider =
                DoubleCheck.provider(
                        SyncManagerFactory.create(
                                builder.syncModule,
                                contextProvider,
                                pendingIntentFactoryProvider,
                                alertServiceLauncherProvider,
                                intentFactoryProvider,
                                syncRepoProvider));
        // SyncState is not wrapped in DoubleCheck, so each service receives whatever the factory
        // returns on that get.
        this.syncStateProvider = SyncStateFactory.create(builder.syncModule);
        // The preferences and identity-checker adapters are made inline because nothing else in
        // this component uses them.
        this.alarmTimeCalculatorProvider =
                DoubleCheck.provider(
                        AlarmTimeCalculatorFactory.create(
                                builder.syncModule,
                                new PreferencesProvider(builder.appComponent),
                                new IdentityCheckerProvider(builder.appComponent)));
    }

    public void inject(AlarmSyncService service) {
        injectAlarmSyncService(service);
    }

    /**
     * The first inject is what makes the DoubleCheck providers build their objects, and later
     * injects reuse them. AppComponent values go through d.a.c_2.a with the component-method
     * message before they are handed to AlarmSyncServiceInjector.
     */
    private AlarmSyncService injectAlarmSyncService(AlarmSyncService instance) {
        AlarmPreferences alarmPreferences = appComponent.getAlarmPreferences();
        d.a.c_2.a(alarmPreferences, "Cannot return null from a non-@Nullable component method");
        AlarmSyncServiceInjector.injectAlarmRepoHolder(instance, alarmPreferences);
        RealmProvider realmProvider = appComponent.getRealmProvider();
        d.a.c_2.a(realmProvider, "Cannot return null from a non-@Nullable component method");
        AlarmSyncServiceInjector.injectRealmProvider(instance, realmProvider);
        AlarmSyncServiceInjector.injectSyncState(instance, syncStateProvider.get());
        AlarmRepo alarmRepo = appComponent.getAlarmRepository();
        d.a.c_2.a(alarmRepo, "Cannot return null from a non-@Nullable component method");
        AlarmSyncServiceInjector.injectAlarmRepo(instance, alarmRepo);
        AlarmSyncServiceInjector.injectAlarmTimeCalculator(instance, alarmTimeCalculatorProvider.get());
        AlarmSyncServiceInjector.injectSyncManager(instance, syncManagerProvider.get());
        AlarmSyncServiceInjector.injectPendingIntentProvider(instance, pendingIntentFactoryProvider.get());
        AlarmSyncServiceInjector.injectIntentFactory(instance, intentFactoryProvider.get());
        // NotificationFactory is not cached: each service gets a new one, built on the Context
        // fetched at that moment.
        AlarmSyncServiceInjector.injectNotificationFactory(instance, new NotificationFactory(contextProvider.get()));
        return instance;
    }

    /**
     * Each of these adapters reads its value from the AppComponent on every get and passes it
     * through d.a.c_2.a with the component-method message. Caching, where wanted, comes only from
     * a DoubleCheck wrapper around whatever consumes the adapter.
     */
    private static class ContextProvider implements Provider<Context> {
        private final AppComponent component;

        ContextProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Context get() {
            Context provided = component.context();
            d.a.c_2.a(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    private static class IntentFactoryProvider implements Provider<IntentFactory> {
        private final AppComponent component;

        IntentFactoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public IntentFactory get() {
            IntentFactory provided = component.getIntentFactory();
            d.a.c_2.a(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    private static class AlarmManagerProvider implements Provider<AlarmManager> {
        private final AppComponent component;

        AlarmManagerProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public AlarmManager get() {
            AlarmManager provided = component.getAlarmManager();
            d.a.c_2.a(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    private static class PreferencesProvider implements Provider<SharedPreferences> {
        private final AppComponent component;

        PreferencesProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public SharedPreferences get() {
            SharedPreferences provided = component.getPreferences();
            d.a.c_2.a(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    private static class IdentityCheckerProvider implements Provider<IdentityChecker> {
        private final AppComponent component;

        IdentityCheckerProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public IdentityChecker get() {
            IdentityChecker provided = component.getIdentityChecker();
            d.a.c_2.a(provided, "Cannot return null from a non-@Nullable component method");
            return provided;
        }
    }

    public static final class Builder {
        private AppComponent appComponent;
        private SyncModule syncModule;

        private Builder() {
        }

        /**
         * syncModule is defaulted before the appComponent check. Because this Builder has no
         * setter for it, every component gets a fresh SyncModule. A missing appComponent throws
         * IllegalStateException naming AppComponent.
         */
        public SyncComponent build() {
            if (syncModule == null) {
                this.syncModule = new SyncModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new SyncComponent(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = d.a.c_2.a(appComponent);
            return this;
        }
    }
}
