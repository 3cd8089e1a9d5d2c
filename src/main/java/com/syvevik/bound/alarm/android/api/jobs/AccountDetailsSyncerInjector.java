/*
 * Assigns a SyncManager straight into an AccountDetailsSyncer's field, which works only because
 * that field is package-visible.
 */
package com.syvevik.bound.alarm.android.api.jobs;

import com.syvevik.bound.alarm.android.api.SyncManager;

public final class AccountDetailsSyncerInjector implements d.b_2<AccountDetailsSyncer> {
    public static void injectSyncManager(AccountDetailsSyncer instance, SyncManager syncManager) {
        instance.syncManager = syncManager;
    }
}
