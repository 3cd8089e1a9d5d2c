/*
 * Builds the two service helpers from a Context: each method returns a new AlarmSyncServiceStarter
 * or AlertServiceLauncher around the context it is given, on every call.
 */
package com.syvevik.bound.alarm.android;

import android.content.Context;

import com.syvevik.bound.alarm.android.alert.service.AlertServiceLauncher;
import com.syvevik.bound.alarm.android.sync.AlarmSyncServiceStarter;

public class SyncServiceModule {

  public AlarmSyncServiceStarter provideAlarmSyncServiceStarter(Context context) {
    return new AlarmSyncServiceStarter(context);
  }

  public AlertServiceLauncher provideAlertServiceLauncher(Context context) {
    return new AlertServiceLauncher(context);
  }
}
