/*
 * Produces a DeviceStateProvider on each get by feeding a freshly drawn ConnectivityManager and
 * Settings to ServiceModule.provideDeviceStateProvider. It takes the same two inputs as the
 * AlarmPreferences factory, but goes through ServiceModule, and it stores nothing between calls.
 */
package com.syvevik.bound.alarm.android;

import android.net.ConnectivityManager;
import com.syvevik.bound.alarm.android.api.DeviceStateProvider;
import com.syvevik.bound.alarm.android.util.Settings;

import d.a.b_2;
import d.a.c_2;
import javax.inject.Provider;

public final class DeviceStateProviderFactory implements b_2<DeviceStateProvider> {
  private final ServiceModule module;
  private final Provider<ConnectivityManager> connectivityManagerProvider;
  private final Provider<Settings> settingsProvider;

  public DeviceStateProviderFactory(ServiceModule module, Provider<ConnectivityManager> connectivityManagerProvider, Provider<Settings> settingsProvider) {
    this.module = module;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public DeviceStateProvider get() {
    // The providers are read ConnectivityManager first, then Settings, and the result passes
    // through c_2.a with a null-return message.
    return c_2.a(module.provideDeviceStateProvider(connectivityManagerProvider.get(), settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<DeviceStateProvider> create(ServiceModule module, Provider<ConnectivityManager> connectivityManagerProvider, Provider<Settings> settingsProvider) {
    return new DeviceStateProviderFactory(module, connectivityManagerProvider, settingsProvider);
  }
}
