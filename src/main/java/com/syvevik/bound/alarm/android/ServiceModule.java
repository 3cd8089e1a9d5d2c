package com.syvevik.bound.alarm.android;

import android.content.Context;
import android.net.ConnectivityManager;

import com.syvevik.bound.alarm.android.api.DeviceStateProvider;
import com.syvevik.bound.alarm.android.util.FileStore;
import com.syvevik.bound.alarm.android.util.RingtonePicker;
import com.syvevik.bound.alarm.android.util.Settings;

public class ServiceModule {
  public RingtonePicker createIdGenerator() {
    return new RingtonePicker();
  }

  public FileStore createDatabase(Context context) {
    return new FileStore(context);
  }

  public Settings createFileStore(Context context) {
    return new Settings(context);
  }

  public DeviceStateProvider createConnectivityMonitor(
      ConnectivityManager manager,
      Settings fileStore) {
    return new DeviceStateProvider(manager, fileStore);
  }
}
