package com.syvevik.bound.alarm.android;

import e.a.o;

/**
 * The sync commands in progress, under the names the sync service gives them: a service lifecycle whose
 * stop requests are the sync's completions.
 */
public class SyncState extends ServiceLifecycle {

    public void begin(int startId) {
        onStart(startId);
    }

    public void complete(int startId) {
        stopWithId(startId);
    }

    public o<Integer> completions() {
        return stopRequests();
    }
}
