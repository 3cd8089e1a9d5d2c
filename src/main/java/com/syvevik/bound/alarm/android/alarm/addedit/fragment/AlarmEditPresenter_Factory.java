/*
 * Adapts AlarmEditPresenterFactory to Dagger's Factory interface so an AlarmTimePresenter can be
 * supplied on demand. The constructor or create stores the factory and five providers. Each get
 * call asks every provider for a value, hands them to newPresenter and rejects a null result.
 * Nothing is cached here, and newPresenter always builds a new presenter, so every get returns a
 * distinct instance.
 */
package com.syvevik.bound.alarm.android.alarm.addedit.fragment;

import com.syvevik.bound.alarm.android.alarm.addedit.AlarmSession;
import com.syvevik.bound.alarm.android.util.RingtonePicker;
import com.syvevik.bound.alarm.android.ringtone.RingtoneProvider;
import com.syvevik.bound.alarm.android.model.AlarmController;
import com.syvevik.bound.alarm.android.widget.LoadingView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AlarmEditPresenter_Factory implements Factory<AlarmTimePresenter> {
  /**
   * Does the actual construction; the providers below only supply its arguments.
   */
  private final AlarmEditPresenterFactory factory;
  private final Provider<AlarmSession> alarmSessionProvider;
  private final Provider<AlarmController> alarmControllerProvider;
  private final Provider<LoadingView> loadingViewProvider;
  private final Provider<RingtonePicker> ringtonePickerProvider;
  private final Provider<RingtoneProvider> ringtoneProviderProvider;

  public AlarmEditPresenter_Factory(
      AlarmEditPresenterFactory factory,
      Provider<AlarmSession> alarmSessionProvider,
      Provider<AlarmController> alarmControllerProvider,
      Provider<LoadingView> loadingViewProvider,
      Provider<RingtonePicker> ringtonePickerProvider,
      Provider<RingtoneProvider> ringtoneProviderProvider) {
    this.factory = factory;
    this.alarmSessionProvider = alarmSessionProvider;
    this.alarmControllerProvider = alarmControllerProvider;
    this.loadingViewProvider = loadingViewProvider;
    this.ringtonePickerProvider = ringtonePickerProvider;
    this.ringtoneProviderProvider = ringtoneProviderProvider;
  }

  @Override
  public AlarmTimePresenter get() {
    // Providers are read in parameter order at each call rather than once at construction. A null
    // from newPresenter makes checkNotNull throw with this message instead of returning it.
    return Preconditions.checkNotNull(
        factory.newPresenter(
            alarmSessionProvider.get(),
            alarmControllerProvider.get(),
            loadingViewProvider.get(),
            ringtonePickerProvider.get(),
            ringtoneProviderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, but the result is typed as the Factory interface.
   */
  public static Factory<AlarmTimePresenter> create(
      AlarmEditPresenterFactory factory,

      Provider<AlarmSession> alarmSessionProvider,

      Provider<AlarmController> alarmControllerProvider,

      Provider<LoadingView> loadingViewProvider,

      Provider<RingtonePicker> ringtonePickerProvider,

      Provider<RingtoneProvider> ringtoneProviderProvider) {
    return new AlarmEditPresenter_Factory(
        factory,
        alarmSessionProvider,
        alarmControllerProvider,
        loadingViewProvider,
        ringtonePickerProvider,
        ringtoneProviderProvider);
  }
}
