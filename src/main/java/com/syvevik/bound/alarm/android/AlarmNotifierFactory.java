/*
 * Supplies AlarmNotifier by reading six providers and passing their values to
 * AlertModule.provideAlarmNotifier, checked through c_2.a with a not-null message. The constructor
 * and create only store the module and providers, so nothing is obtained until get runs, and each
 * get reads every provider again.
 */
package com.syvevik.bound.alarm.android;

import android.content.Context;

import com.syvevik.bound.alarm.android.alert.AlarmCountdown;
import com.syvevik.bound.alarm.android.alert.AlarmNotifier;
import com.syvevik.bound.alarm.android.alert.service.AlertServiceLauncher;
import com.syvevik.bound.alarm.android.notification.Notifier;
import com.syvevik.bound.alarm.android.util.FileStore;

import d.a.b_2;
import d.a.c_2;
import javax.inject.Provider;

public final class AlarmNotifierFactory implements b_2<AlarmNotifier> {
  private final AlertModule module;
  private final Provider<Context> contextProvider;
  private final Provider<AlarmCountdown> countdownProvider;
  private final Provider<AlertServiceLauncher> alertServiceLauncherProvider;
  private final Provider<IntentFactory> intentFactoryProvider;
  /**
   * Despite its name this supplies a FileStore, which becomes the fifth argument of
   * provideAlarmNotifier.
   */
  private final Provider<FileStore> pendingIntentFactoryProvider;
  private final Provider<Notifier> notifierProvider;

  public AlarmNotifierFactory(AlertModule module, Provider<Context> contextProvider, Provider<AlarmCountdown> countdownProvider, Provider<AlertServiceLauncher> alertServiceLauncherProvider, Provider<IntentFactory> intentFactoryProvider, Provider<FileStore> pendingIntentFactoryProvider, Provider<Notifier> notifierProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.countdownProvider = countdownProvider;
    this.alertServiceLauncherProvider = alertServiceLauncherProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.pendingIntentFactoryProvider = pendingIntentFactoryProvider;
    this.notifierProvider = notifierProvider;
  }

  @Override
  public AlarmNotifier get() {
    // Providers are read in argument order, left to right, so a provider that fails stops the call
    // before AlertModule runs.
    return c_2.a(module.provideAlarmNotifier(contextProvider.get(), countdownProvider.get(), alertServiceLauncherProvider.get(), intentFactoryProvider.get(), pendingIntentFactoryProvider.get(), notifierProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor that returns the factory typed as b_2<AlarmNotifier>.
   */
  public static b_2<AlarmNotifier> create(AlertModule module, Provider<Context> contextProvider, Provider<AlarmCountdown> countdownProvider, Provider<AlertServiceLauncher> alertServiceLauncherProvider, Provider<IntentFactory> intentFactoryProvider, Provider<FileStore> pendingIntentFactoryProvider, Provider<Notifier> notifierProvider) {
    return new AlarmNotifierFactory(module, contextProvider, countdownProvider, alertServiceLauncherProvider, intentFactoryProvider, pendingIntentFactoryProvider, notifierProvider);
  }
}
