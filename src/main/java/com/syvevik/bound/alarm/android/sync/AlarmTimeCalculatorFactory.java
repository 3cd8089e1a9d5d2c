/*
 * Builds an AlarmTimeCalculator on each get() from freshly requested SharedPreferences and
 * IdentityChecker values. Construction is delegated to SyncModule.provideAlarmTimeCalculator,
 * which returns a new calculator on every call.
 */
package com.syvevik.bound.alarm.android.sync;

import android.content.SharedPreferences;

import com.syvevik.bound.alarm.android.model.IdentityChecker;

import d.a.c_2;

public final class AlarmTimeCalculatorFactory implements d.a.b_2<AlarmTimeCalculator> {
    private final SyncModule module;
    private final javax.inject.Provider<SharedPreferences> preferences;
    private final javax.inject.Provider<IdentityChecker> identityChecker;

    public AlarmTimeCalculatorFactory(SyncModule module, javax.inject.Provider<SharedPreferences> preferences, javax.inject.Provider<IdentityChecker> identityChecker) {
        this.module = module;
        this.preferences = preferences;
        this.identityChecker = identityChecker;
    }

    @Override
    public AlarmTimeCalculator get() {
        // The preferences provider is asked before the identity checker, matching the parameter
        // order of provideAlarmTimeCalculator and of the calculator's constructor.
        AlarmTimeCalculator calculator = module.provideAlarmTimeCalculator(preferences.get(), identityChecker.get());
        c_2.a(calculator, "Cannot return null from a non-@Nullable @Provides method");
        return calculator;
    }

    /**
     * Static shortcut for the constructor, taking the same arguments in the same order.
     */
    public static d.a.b_2<AlarmTimeCalculator> create(SyncModule module, javax.inject.Provider<SharedPreferences> preferences, javax.inject.Provider<IdentityChecker> identityChecker) {
        return new AlarmTimeCalculatorFactory(module, preferences, identityChecker);
    }
}
