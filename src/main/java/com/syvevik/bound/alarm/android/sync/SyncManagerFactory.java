package com.syvevik.bound.alarm.android.sync;

import android.content.Context;

import com.syvevik.bound.alarm.android.IntentFactory;
import com.syvevik.bound.alarm.android.alert.service.AlertServiceLauncher;
import com.syvevik.bound.alarm.android.core.PendingIntentProvider;
import com.syvevik.bound.alarm.android.core.SyncRepo;

import d.a.c_2;

public final class SyncManagerFactory implements d.a.b_2<SyncManager> {
    private final SyncModule module;
    private final f.a.a_2<Context> context;
    private final f.a.a_2<PendingIntentProvider> store;
    private final f.a.a_2<AlertServiceLauncher> alertServiceLauncher;
    private final f.a.a_2<IntentFactory> intentFactory;
    private final f.a.a_2<SyncRepo> repo;

    public SyncManagerFactory(SyncModule module, f.a.a_2<Context> context, f.a.a_2<PendingIntentProvider> store, f.a.a_2<AlertServiceLauncher> alertServiceLauncher, f.a.a_2<IntentFactory> intentFactory, f.a.a_2<SyncRepo> repo) {
        this.module = module;
        this.context = context;
        this.store = store;
        this.alertServiceLauncher = alertServiceLauncher;
        this.intentFactory = intentFactory;
        this.repo = repo;
    }

    @Override
    public SyncManager get() {
        SyncManager syncManager = module.provideSyncManager(context.get(), store.get(), alertServiceLauncher.get(), intentFactory.get(), repo.get());
        c_2.a(syncManager, "Cannot return null from a non-@Nullable @Provides method");
        return syncManager;
    }

    public static d.a.b_2<SyncManager> create(SyncModule module, f.a.a_2<Context> context, f.a.a_2<PendingIntentProvider> store, f.a.a_2<AlertServiceLauncher> alertServiceLauncher, f.a.a_2<IntentFactory> intentFactory, f.a.a_2<SyncRepo> repo) {
        return new SyncManagerFactory(module, context, store, alertServiceLauncher, intentFactory, repo);
    }
}
