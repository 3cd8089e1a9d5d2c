/*
 * Returns a new ServiceLifecycle on each call; any caching happens in the component.
 */
package com.syvevik.bound.alarm.android.alert.service;

import com.syvevik.bound.alarm.android.ServiceLifecycle;

public class ServiceModule {
    public ServiceLifecycle provideServiceLifecycle() {
        return new ServiceLifecycle();
    }
}
