/*
 * Produces a VerificationChecker on each get by giving AlertModule.provideVerificationChecker the
 * current SharedPreferences and AlarmCountdown. Because the countdown provider is called fresh
 * every time, whether the checker shares its countdown with other objects depends on what that
 * provider returns.
 */
package com.syvevik.bound.alarm.android;

import android.content.SharedPreferences;

import com.syvevik.bound.alarm.android.alert.AlarmCountdown;
import com.syvevik.bound.alarm.android.alert.VerificationChecker;

import d.a.b_2;
import d.a.c_2;
import javax.inject.Provider;

public final class VerificationCheckerFactory implements b_2<VerificationChecker> {
  private final AlertModule module;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<AlarmCountdown> countdownProvider;

  public VerificationCheckerFactory(AlertModule module, Provider<SharedPreferences> preferencesProvider, Provider<AlarmCountdown> countdownProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.countdownProvider = countdownProvider;
  }

  @Override
  public VerificationChecker get() {
    // Preferences are drawn before the countdown, and the result passes through c_2.a with a
    // null-return message.
    return c_2.a(module.provideVerificationChecker(preferencesProvider.get(), countdownProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<VerificationChecker> create(AlertModule module, Provider<SharedPreferences> preferencesProvider, Provider<AlarmCountdown> countdownProvider) {
    return new VerificationCheckerFactory(module, preferencesProvider, countdownProvider);
  }
}
