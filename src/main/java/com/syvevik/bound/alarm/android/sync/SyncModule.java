/*
 * Holds builder methods for the sync collaborators. Each builds a new object from its arguments
 * and keeps no state, so two calls give two distinct instances. SyncManagerFactory,
 * SyncStateFactory and AlarmTimeCalculatorFactory call these methods.
 */
package com.syvevik.bound.alarm.android.sync;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvevik.bound.alarm.android.IntentFactory;
import com.syvevik.bound.alarm.android.SyncState;
import com.syvevik.bound.alarm.android.alert.service.AlertServiceLauncher;
import com.syvevik.bound.alarm.android.util.PendingIntentFactory;
import com.syvevik.bound.alarm.android.core.SyncRepo;
import com.syvevik.bound.alarm.android.model.IdentityChecker;

public class SyncModule {
    /**
     * Arguments are forwarded unchanged, in the same order, to the SyncManager constructor.
     */
    public SyncManager provideSyncManager(Context context,
                                          PendingIntentFactory pendingIntentProvider,
                                          AlertServiceLauncher alertService,
                                          IntentFactory intentFactory,
                                          SyncRepo repo) {
        return new SyncManager(context,
                pendingIntentProvider,
                alertService,
                intentFactory,
                repo);
    }

    public SyncState provideSyncState() {
        return new SyncState();
    }

    public AlarmTimeCalculator provideAlarmTimeCalculator(SharedPreferences preferences,
                                                          IdentityChecker settings) {
        return new AlarmTimeCalculator(preferences, settings);
    }
}
