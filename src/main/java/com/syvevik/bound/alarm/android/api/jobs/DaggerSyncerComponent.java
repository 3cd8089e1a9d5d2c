/*
 * Dagger component that fills the sync workers' fields from an AppComponent. Builder.appComponent
 * must be called before build(); otherwise build() throws IllegalStateException naming
 * AppComponent. Each inject(...) reads its dependencies from appComponent at the moment of
 * injection, checks each one with d.a.c_2.a using the non-@Nullable message, and hands it to the
 * matching Injector class.
 */
package com.syvevik.bound.alarm.android.api.jobs;

import com.syvevik.bound.alarm.android.AppComponent;
import com.syvevik.bound.alarm.android.api.SyncManager;

import e.a.u;

public final class DaggerSyncerComponent implements SyncerComponent {
    private AppComponent appComponent;

    private DaggerSyncerComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        this.appComponent = builder.appComponent;
    }

    @Override
    public void inject(ApiRequestSyncer apiRequestSyncer) {
        injectApiRequestSyncer(apiRequestSyncer);
    }

    @Override
    public void inject(AccountDetailsSyncer accountDetailsSyncer) {
        injectAccountDetailsSyncer(accountDetailsSyncer);
    }

    /**
     * ApiRequestSyncer receives both the SyncManager and the executor scheduler. Each is checked
     * before it is set.
     */
    private ApiRequestSyncer injectApiRequestSyncer(ApiRequestSyncer instance) {
        SyncManager syncManager = this.appComponent.getSyncManager();
        d.a.c_2.a(syncManager, "Cannot return null from a non-@Nullable component method");
        ApiRequestSyncerInjector.injectSyncManager(instance, syncManager);
        u scheduler = this.appComponent.getExecutorScheduler();
        d.a.c_2.a(scheduler, "Cannot return null from a non-@Nullable component method");
        ApiRequestSyncerInjector.injectScheduler(instance, scheduler);
        return instance;
    }

    /**
     * AccountDetailsSyncer gets only the SyncManager.
     */
    private AccountDetailsSyncer injectAccountDetailsSyncer(AccountDetailsSyncer instance) {
        SyncManager syncManager = this.appComponent.getSyncManager();
        d.a.c_2.a(syncManager, "Cannot return null from a non-@Nullable component method");
        AccountDetailsSyncerInjector.injectSyncManager(instance, syncManager);
        return instance;
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public SyncerComponent build() {
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerSyncerComponent(this);
            }
        }

        /**
         * Returns this so calls can be chained. A second call replaces the earlier component.
         */
        public Builder appComponent(AppComponent appComponent) {
            d.a.c_2.a(appComponent);
            this.appComponent = appComponent;
            return this;
        }
    }
}
