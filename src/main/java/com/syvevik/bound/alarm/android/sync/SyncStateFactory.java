/*
 * Supplies a SyncState by calling SyncModule.provideSyncState on each get(). That method creates a
 * new SyncState every time, so no instance is shared through this factory.
 */
package com.syvevik.bound.alarm.android.sync;

import com.syvevik.bound.alarm.android.SyncState;

import d.a.c_2;

public final class SyncStateFactory implements d.a.b_2<SyncState> {
    private final SyncModule module;

    public SyncStateFactory(SyncModule module) {
        this.module = module;
    }

    @Override
    public SyncState get() {
        SyncState syncState = module.provideSyncState();
        c_2.a(syncState, "Cannot return null from a non-@Nullable @Provides method");
        return syncState;
    }

    public static d.a.b_2<SyncState> create(SyncModule module) {
        return new SyncStateFactory(module);
    }
}
