/*
 * Supplies AlarmPreferences on request by handing a ConnectivityManager and a Settings, each drawn
 * from its provider at call time, to ConnectivityModule.provideAlarmPreferences. The factory keeps
 * no result of its own, so each get calls the module again.
 */
package com.syvevik.bound.alarm.android;

import android.net.ConnectivityManager;
import com.syvevik.bound.alarm.android.util.AlarmPreferences;
import com.syvevik.bound.alarm.android.util.Settings;

import d.a.b_2;
import d.a.c_2;
import javax.inject.Provider;

public final class AlarmPreferencesFactory implements b_2<AlarmPreferences> {
  private final ConnectivityModule module;
  private final Provider<ConnectivityManager> connectivityManagerProvider;
  private final Provider<Settings> settingsProvider;

  public AlarmPreferencesFactory(ConnectivityModule module, Provider<ConnectivityManager> connectivityManagerProvider, Provider<Settings> settingsProvider) {
    this.module = module;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AlarmPreferences get() {
    // Both providers are read on each call, ConnectivityManager first and Settings second. The
    // module's value then passes through c_2.a with a null-return message before it is returned.
    return c_2.a(module.provideAlarmPreferences(connectivityManagerProvider.get(), settingsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that only wraps the constructor and types the factory as b_2 over
   * AlarmPreferences.
   */
  public static b_2<AlarmPreferences> create(ConnectivityModule module, Provider<ConnectivityManager> connectivityManagerProvider, Provider<Settings> settingsProvider) {
    return new AlarmPreferencesFactory(module, connectivityManagerProvider, settingsProvider);
  }
}
