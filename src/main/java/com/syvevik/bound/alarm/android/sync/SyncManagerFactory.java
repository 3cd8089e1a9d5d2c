/*
 * Produces a SyncManager on each get() by pulling a Context, PendingIntentFactory,
 * AlertServiceLauncher, IntentFactory and SyncRepo from their providers and passing them to
 * SyncModule.provideSyncManager. That method constructs a new manager on every call, and nothing
 * is cached here, so each call yields a distinct SyncManager.
 */
package com.syvevik.bound.alarm.android.sync;

import android.content.Context;

import com.syvevik.bound.alarm.android.IntentFactory;
import com.syvevik.bound.alarm.android.alert.service.AlertServiceLauncher;
import com.syvevik.bound.alarm.android.util.PendingIntentFactory;
import com.syvevik.bound.alarm.android.core.SyncRepo;

import d.a.c_2;

public final class SyncManagerFactory implements d.a.b_2<SyncManager> {
    private final SyncModule module;
    private final javax.inject.Provider<Context> context;
    /**
     * Named store, but it supplies the PendingIntentFactory that provideSyncManager receives as
     * pendingIntentProvider.
     */
    private final javax.inject.Provider<PendingIntentFactory> store;
    private final javax.inject.Provider<AlertServiceLauncher> alertServiceLauncher;
    private final javax.inject.Provider<IntentFactory> intentFactory;
    private final javax.inject.Provider<SyncRepo> repo;

    public SyncManagerFactory(SyncModule module, javax.inject.Provider<Context> context, javax.inject.Provider<PendingIntentFactory> store, javax.inject.Provider<AlertServiceLauncher> alertServiceLauncher, javax.inject.Provider<IntentFactory> intentFactory, javax.inject.Provider<SyncRepo> repo) {
        this.module = module;
        this.context = context;
        this.store = store;
        this.alertServiceLauncher = alertServiceLauncher;
        this.intentFactory = intentFactory;
        this.repo = repo;
    }

    @Override
    public SyncManager get() {
        // Each provider is asked once per call, in argument order, and the result goes to c_2.a
        // along with a message about null returns before it is handed out.
        SyncManager syncManager = module.provideSyncManager(context.get(), store.get(), alertServiceLauncher.get(), intentFactory.get(), repo.get());
        c_2.a(syncManager, "Cannot return null from a non-@Nullable @Provides method");
        return syncManager;
    }

    /**
     * Static shortcut for the constructor, taking identical arguments.
     */
    public static d.a.b_2<SyncManager> create(SyncModule module, javax.inject.Provider<Context> context, javax.inject.Provider<PendingIntentFactory> store, javax.inject.Provider<AlertServiceLauncher> alertServiceLauncher, javax.inject.Provider<IntentFactory> intentFactory, javax.inject.Provider<SyncRepo> repo) {
        return new SyncManagerFactory(module, context, store, alertServiceLauncher, intentFactory, repo);
    }
}
