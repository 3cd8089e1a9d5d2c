/*
 * Builds an AlarmListPresenter on demand from a module and five providers. The constructor or the
 * static create method stores them unchanged. Each get call then draws a value from every provider
 * and hands all five to the module's providePresenter method, so the providers are consulted on
 * each call rather than at construction. The result goes through a check whose message concerns
 * null returns before it is handed back.
 */
package com.syvevik.bound.alarm.android.alarm.list;

import com.syvevik.bound.alarm.android.ContextSettings;
import com.syvevik.bound.alarm.android.AlarmVolumeController;
import com.syvevik.bound.alarm.android.analytics.Analytics;
import com.syvevik.bound.alarm.android.model.AlarmController;
import com.syvevik.bound.alarm.android.model.TutorialPreferences;

import d.a.b_2;

import javax.inject.Provider;

public final class AlarmListPresenterFactory implements b_2<AlarmListPresenter> {
  /**
   * Module whose providePresenter method does the actual construction in get.
   */
  private final AlarmListModule module;

  /**
   * The providers are read only inside get, never in the constructor, so each call asks them
   * again.
   */
  private final Provider<AlarmController> alarmStoreProvider;

  private final Provider<TutorialPreferences> penaltyProvider;

  private final Provider<AlarmVolumeController> volumeProvider;

  private final Provider<ContextSettings> timeFormatterProvider;

  private final Provider<Analytics> analyticsProvider;

  public AlarmListPresenterFactory(AlarmListModule module,
      Provider<AlarmController> alarmStoreProvider,
      Provider<TutorialPreferences> penaltyProvider,
      Provider<AlarmVolumeController> volumeProvider,
      Provider<ContextSettings> timeFormatterProvider,
      Provider<Analytics> analyticsProvider) {
    this.module = module;
    this.alarmStoreProvider = alarmStoreProvider;
    this.penaltyProvider = penaltyProvider;
    this.volumeProvider = volumeProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static alternative to the constructor that returns the same factory, typed by the interface it
   * implements.
   */
  public static b_2<AlarmListPresenter> create(AlarmListModule module,
      Provider<AlarmController> alarmStoreProvider, Provider<TutorialPreferences> penaltyProvider,
      Provider<AlarmVolumeController> volumeProvider, Provider<ContextSettings> timeFormatterProvider,
      Provider<Analytics> analyticsProvider) {
    return new AlarmListPresenterFactory(module, alarmStoreProvider, penaltyProvider, volumeProvider, timeFormatterProvider, analyticsProvider);
  }

  @Override
  public AlarmListPresenter get() {
    // Argument order must match providePresenter's parameters: alarm controller, tutorial
    // preferences, volume controller, context settings, then analytics.
    AlarmListPresenter result = module.providePresenter(alarmStoreProvider.get(), penaltyProvider.get(), volumeProvider.get(), timeFormatterProvider.get(), analyticsProvider.get());
    d.a.c_2.a(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
