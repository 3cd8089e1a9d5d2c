package com.syvevik.bound.alarm.android;

import android.content.Context;
import android.net.ConnectivityManager;

import com.syvevik.bound.alarm.android.api.DeviceStateProvider;
import com.syvevik.bound.alarm.android.data.Database;
import com.syvevik.bound.alarm.android.data.FileStore;
import com.syvevik.bound.alarm.android.data.RingtonePicker;

public class ServiceModule {
  public RingtonePicker createIdGenerator() {
    return new RingtonePicker();
  }

  public Database createDatabase(Context context) {
    return new Database(context);
  }

  public FileStore createFileStore(Context context) {
    return new FileStore(context);
  }

  public DeviceStateProvider createConnectivityMonitor(
      ConnectivityManager manager,
      FileStore fileStore) {
    return new DeviceStateProvider(manager, fileStore);
  }
}
