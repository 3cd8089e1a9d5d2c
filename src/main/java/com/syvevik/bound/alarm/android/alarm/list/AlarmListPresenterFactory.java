package com.syvevik.bound.alarm.android.alarm.list;

import com.syvevik.bound.alarm.android.TimeFormatter;
import com.syvevik.bound.alarm.android.AlarmVolumeController;
import com.syvevik.bound.alarm.android.analytics.Analytics;
import com.syvevik.bound.alarm.android.model.AlarmController;
import com.syvevik.bound.alarm.android.model.TutorialPreferences;

import d.a.b_2;

import f.a.a_2;

public final class AlarmListPresenterFactory implements b_2<AlarmListPresenter> {
  private final AlarmListModule module;

  private final a_2<AlarmController> alarmStoreProvider;

  private final a_2<TutorialPreferences> penaltyProvider;

  private final a_2<AlarmVolumeController> volumeProvider;

  private final a_2<TimeFormatter> timeFormatterProvider;

  private final a_2<Analytics> analyticsProvider;

  public AlarmListPresenterFactory(AlarmListModule module,
      a_2<AlarmController> alarmStoreProvider,
      a_2<TutorialPreferences> penaltyProvider,
      a_2<AlarmVolumeController> volumeProvider,
      a_2<TimeFormatter> timeFormatterProvider,
      a_2<Analytics> analyticsProvider) {
    this.module = module;
    this.alarmStoreProvider = alarmStoreProvider;
    this.penaltyProvider = penaltyProvider;
    this.volumeProvider = volumeProvider;
    this.timeFormatterProvider = timeFormatterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static b_2<AlarmListPresenter> create(AlarmListModule module,
      a_2<AlarmController> alarmStoreProvider, a_2<TutorialPreferences> penaltyProvider,
      a_2<AlarmVolumeController> volumeProvider, a_2<TimeFormatter> timeFormatterProvider,
      a_2<Analytics> analyticsProvider) {
    return new AlarmListPresenterFactory(module, alarmStoreProvider, penaltyProvider, volumeProvider, timeFormatterProvider, analyticsProvider);
  }

  @Override
  public AlarmListPresenter get() {
    AlarmListPresenter result = module.providePresenter(alarmStoreProvider.get(), penaltyProvider.get(), volumeProvider.get(), timeFormatterProvider.get(), analyticsProvider.get());
    d.a.c_2.a(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
