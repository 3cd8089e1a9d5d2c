package com.syvevik.bound.alarm.android.api.jobs;

/**
 * Injection entry points for the two sync workers, one overload per worker type;
 * AccountDetailsSyncer's constructor calls its overload.
 */
public interface SyncerComponent {
    void inject(ApiRequestSyncer apiRequestSyncer);

    void inject(AccountDetailsSyncer accountDetailsSyncer);
}
