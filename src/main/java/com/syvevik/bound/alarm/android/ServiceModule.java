/*
 * Factory methods for the app's helper objects, each call building a new instance: RingtonePicker
 * needs nothing, FileStore and Settings are built from a Context, and DeviceStateProvider combines
 * a ConnectivityManager with a Settings.
 */
package com.syvevik.bound.alarm.android;

import android.content.Context;
import android.net.ConnectivityManager;

import com.syvevik.bound.alarm.android.api.DeviceStateProvider;
import com.syvevik.bound.alarm.android.util.FileStore;
import com.syvevik.bound.alarm.android.util.RingtonePicker;
import com.syvevik.bound.alarm.android.util.Settings;

public class ServiceModule {
  public RingtonePicker provideRingtonePicker() {
    return new RingtonePicker();
  }

  public FileStore provideFileStore(Context context) {
    return new FileStore(context);
  }

  public Settings provideSettings(Context context) {
    return new Settings(context);
  }

  public DeviceStateProvider provideDeviceStateProvider(
      ConnectivityManager manager,
      Settings settings) {
    return new DeviceStateProvider(manager, settings);
  }
}
