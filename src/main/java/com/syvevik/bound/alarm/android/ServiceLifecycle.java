package com.syvevik.bound.alarm.android;

import c.d.b.c_2;

import e.a.o;

import java.util.HashSet;
import java.util.Set;

/**
 * Tracks a service's start ids; once every started command has stopped it asks for the service to stop
 * with its latest start id.
 */
public class ServiceLifecycle {
    private final c_2<Integer> stopRequests = c_2.o();
    private final Set<Integer> running = new HashSet<>();
    private int lastStartId;

    public void onStart(int startId) {
        synchronized (running) {
            running.add(startId);
            lastStartId = Math.max(lastStartId, startId);
        }
    }

    public void stopWithId(int startId) {
        int stopId;
        synchronized (running) {
            if (!running.remove(startId) || !running.isEmpty()) {
                return;
            }
            stopId = lastStartId;
        }
        stopRequests.accept(stopId);
    }

    public o<Integer> stopRequests() {
        return stopRequests;
    }
}
