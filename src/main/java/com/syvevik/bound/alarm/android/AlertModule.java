/*
 * Holds the constructors behind the alert objects: each provide method creates one object from the
 * arguments it is given and returns it, and the module keeps no state. Some outputs feed others.
 * An AlarmCountdown is an input to both the AlarmNotifier and the VerificationChecker, and a
 * RingtoneResolver is an input to the AlarmRinger, so whatever wires these methods must build the
 * countdown and the resolver first.
 */
package com.syvevik.bound.alarm.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.os.Vibrator;

import com.syvevik.bound.alarm.android.alert.AlarmCountdown;
import com.syvevik.bound.alarm.android.alert.AlarmNotifier;
import com.syvevik.bound.alarm.android.alert.AlarmRinger;
import com.syvevik.bound.alarm.android.alert.RingtoneResolver;
import com.syvevik.bound.alarm.android.alert.VerificationChecker;
import com.syvevik.bound.alarm.android.alert.service.AlertServiceLauncher;
import com.syvevik.bound.alarm.android.notification.Notifier;
import com.syvevik.bound.alarm.android.util.PendingIntentFactory;
import com.syvevik.bound.alarm.android.util.RingtonePicker;

import e.a.u;

public class AlertModule {

  /**
   * The PowerManager is handed straight to the new PowerHelper; the module stores no reference to
   * it.
   */
  public PowerHelper providePowerHelper(PowerManager powerManager) {
    return new PowerHelper(powerManager);
  }

  /**
   * The given scheduler goes straight into the countdown; the module picks none of its own.
   */
  public AlarmCountdown provideAlarmCountdown(u scheduler) {
    return new AlarmCountdown(scheduler);
  }

  public AlarmNotifier provideAlarmNotifier(
      Context context,
      AlarmCountdown countdown,
      AlertServiceLauncher alertServiceLauncher,
      IntentFactory intentFactory,
      PendingIntentFactory pendingIntentFactory,
      Notifier notifier) {
    return new AlarmNotifier(context, countdown, alertServiceLauncher, intentFactory, pendingIntentFactory, notifier);
  }

  public RingtoneResolver provideRingtoneResolver(Context context) {
    return new RingtoneResolver(context);
  }

  public AlarmRinger provideAlarmRinger(
      RingtoneResolver ringtoneResolver,
      Vibrator vibrator,
      RingtonePicker ringtonePicker) {
    return new AlarmRinger(ringtoneResolver, vibrator, ringtonePicker);
  }

  /**
   * Takes the same AlarmCountdown type as provideAlarmNotifier, so the checker and the notifier
   * share one countdown only if the caller passes them the same instance.
   */
  public VerificationChecker provideVerificationChecker(SharedPreferences preferences, AlarmCountdown countdown) {
    return new VerificationChecker(preferences, countdown);
  }
}
