/*
 * Supplies AlarmSyncServiceStarter by reading a Context from its provider and calling
 * SyncServiceModule.provideAlarmSyncServiceStarter, which builds a new starter around that
 * context, so each get returns a distinct object.
 */
package com.syvevik.bound.alarm.android;

import android.content.Context;
import com.syvevik.bound.alarm.android.sync.AlarmSyncServiceStarter;

import d.a.b_2;
import d.a.c_2;
import javax.inject.Provider;

public final class AlarmSyncServiceStarterFactory implements b_2<AlarmSyncServiceStarter> {
  private final SyncServiceModule module;
  private final Provider<Context> contextProvider;

  public AlarmSyncServiceStarterFactory(SyncServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmSyncServiceStarter get() {
    // The result passes through c_2.a with the not-null message before it is returned.
    return c_2.a(module.provideAlarmSyncServiceStarter(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<AlarmSyncServiceStarter> create(SyncServiceModule module, Provider<Context> contextProvider) {
    return new AlarmSyncServiceStarterFactory(module, contextProvider);
  }
}
