/*
 * Sets ApiRequestSyncer's syncManager and scheduler fields directly, with one static method per
 * field. Each field stays unset until its own method is called, and the two are independent, so
 * their order does not matter.
 */
package com.syvevik.bound.alarm.android.api.jobs;

import com.syvevik.bound.alarm.android.api.SyncManager;

import e.a.u;

public final class ApiRequestSyncerInjector implements d.b_2<ApiRequestSyncer> {
    public static void injectSyncManager(ApiRequestSyncer instance, SyncManager syncManager) {
        instance.syncManager = syncManager;
    }

    public static void injectScheduler(ApiRequestSyncer instance, u scheduler) {
        instance.scheduler = scheduler;
    }
}
