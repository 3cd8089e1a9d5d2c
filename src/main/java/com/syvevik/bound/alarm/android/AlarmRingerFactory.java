/*
 * Supplies AlarmRinger by reading a RingtoneResolver, a Vibrator and a RingtonePicker from their
 * providers on each get and passing them, in that order, to AlertModule.provideAlarmRinger; the
 * result passes through c_2.a with a not-null message.
 */
package com.syvevik.bound.alarm.android;

import android.os.Vibrator;

import com.syvevik.bound.alarm.android.alert.AlarmRinger;
import com.syvevik.bound.alarm.android.alert.RingtoneResolver;
import com.syvevik.bound.alarm.android.util.RingtonePicker;

import d.a.b_2;
import d.a.c_2;
import javax.inject.Provider;

public final class AlarmRingerFactory implements b_2<AlarmRinger> {
  private final AlertModule module;
  private final Provider<RingtoneResolver> ringtoneResolverProvider;
  private final Provider<Vibrator> vibratorProvider;
  private final Provider<RingtonePicker> ringtonePickerProvider;

  /**
   * Only stores the module and providers; none is called until get.
   */
  public AlarmRingerFactory(AlertModule module, Provider<RingtoneResolver> ringtoneResolverProvider, Provider<Vibrator> vibratorProvider, Provider<RingtonePicker> ringtonePickerProvider) {
    this.module = module;
    this.ringtoneResolverProvider = ringtoneResolverProvider;
    this.vibratorProvider = vibratorProvider;
    this.ringtonePickerProvider = ringtonePickerProvider;
  }

  @Override
  public AlarmRinger get() {
    // A provider that throws stops the call before the module is reached, since Java evaluates all
    // arguments first, left to right.
    return c_2.a(module.provideAlarmRinger(ringtoneResolverProvider.get(), vibratorProvider.get(), ringtonePickerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, typed as b_2<AlarmRinger>.
   */
  public static b_2<AlarmRinger> create(AlertModule module, Provider<RingtoneResolver> ringtoneResolverProvider, Provider<Vibrator> vibratorProvider, Provider<RingtonePicker> ringtonePickerProvider) {
    return new AlarmRingerFactory(module, ringtoneResolverProvider, vibratorProvider, ringtonePickerProvider);
  }
}
