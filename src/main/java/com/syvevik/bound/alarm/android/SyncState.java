package com.syvevik.bound.alarm.android;

import c.d.b.c_2;

import e.a.o;

import java.util.HashSet;
import java.util.Set;

/**
 * The sync commands in progress; when the last one completes the latest start id is handed out so that
 * the service can stop itself.
 */
public class SyncState {
    private final c_2<Integer> completions = c_2.o();
    private final Set<Integer> pending = new HashSet<>();
    private int lastStartId;

    public void begin(int startId) {
        synchronized (pending) {
            pending.add(startId);
            lastStartId = Math.max(lastStartId, startId);
        }
    }

    public void complete(int startId) {
        int stopId;
        synchronized (pending) {
            if (!pending.remove(startId) || !pending.isEmpty()) {
                return;
            }
            stopId = lastStartId;
        }
        completions.accept(stopId);
    }

    public o<Integer> completions() {
        return completions;
    }
}
