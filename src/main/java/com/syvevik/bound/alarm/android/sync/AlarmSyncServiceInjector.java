/*
 * Sets the dependencies of an AlarmSyncService instance one field at a time through static
 * methods, each assigning its argument straight to the same-package field of the given instance.
 * The methods do not depend on each other and can run in any order, but nothing here sets a field
 * until its own method runs. No argument is checked, so passing null simply stores null.
 */
package com.syvevik.bound.alarm.android.sync;

import com.syvevik.bound.alarm.android.IntentFactory;
import com.syvevik.bound.alarm.android.SyncState;
import com.syvevik.bound.alarm.android.util.AlarmPreferences;
import com.syvevik.bound.alarm.android.util.PendingIntentFactory;
import com.syvevik.bound.alarm.android.data.RealmProvider;
import com.syvevik.bound.alarm.android.model.AlarmRepo;
import com.syvevik.bound.alarm.android.notification.NotificationFactory;

import d.b_2;

public final class AlarmSyncServiceInjector implements b_2<AlarmSyncService> {
    /**
     * The AlarmPreferences argument goes into the field named alarmRepoHolder, so the field name
     * and its type do not match here.
     */
    public static void injectAlarmRepoHolder(AlarmSyncService instance, AlarmPreferences alarmRepoHolder) {
        instance.alarmRepoHolder = alarmRepoHolder;
    }

    public static void injectRealmProvider(AlarmSyncService instance, RealmProvider realmProvider) {
        instance.realmProvider = realmProvider;
    }

    public static void injectSyncState(AlarmSyncService instance, SyncState syncState) {
        instance.syncState = syncState;
    }

    public static void injectAlarmRepo(AlarmSyncService instance, AlarmRepo alarmRepo) {
        instance.alarmRepo = alarmRepo;
    }

    public static void injectAlarmTimeCalculator(AlarmSyncService instance, AlarmTimeCalculator alarmTimeCalculator) {
        instance.alarmTimeCalculator = alarmTimeCalculator;
    }

    public static void injectSyncManager(AlarmSyncService instance, SyncManager syncManager) {
        instance.syncManager = syncManager;
    }

    /**
     * Likewise, the PendingIntentFactory is stored in the field named pendingIntentProvider.
     */
    public static void injectPendingIntentProvider(AlarmSyncService instance, PendingIntentFactory pendingIntentProvider) {
        instance.pendingIntentProvider = pendingIntentProvider;
    }

    public static void injectIntentFactory(AlarmSyncService instance, IntentFactory intentFactory) {
        instance.intentFactory = intentFactory;
    }

    public static void injectNotificationFactory(AlarmSyncService instance, NotificationFactory notificationFactory) {
        instance.notificationFactory = notificationFactory;
    }
}
