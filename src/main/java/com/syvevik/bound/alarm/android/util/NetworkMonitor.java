/*
 * A single yes-or-no check; Settings answers it with whether the battery is low.
 */
package com.syvevik.bound.alarm.android.util;

public interface NetworkMonitor {
    boolean isMonitored();
}
