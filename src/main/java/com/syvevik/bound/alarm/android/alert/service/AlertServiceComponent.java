/*
 * Declares the injection entry point that fills an AlertService's dependencies.
 */
package com.syvevik.bound.alarm.android.alert.service;

public interface AlertServiceComponent {
    void inject(AlertService alertService);
}
