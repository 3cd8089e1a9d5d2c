/*
 * Builds an AlarmVolumeController whenever get is called, by passing the current ActivityTracker,
 * AudioManager and TutorialPreferences from their providers to
 * AppModule.provideAlarmVolumeController. The factory holds only the module and the three
 * providers and keeps no result, so each call reaches the module again.
 */
package com.syvevik.bound.alarm.android;

import android.media.AudioManager;
import com.syvevik.bound.alarm.android.model.TutorialPreferences;

import d.a.b_2;
import d.a.c_2;
import javax.inject.Provider;

public final class AlarmVolumeControllerFactory implements b_2<AlarmVolumeController> {
  private final AppModule module;
  private final Provider<ActivityTracker> activityTrackerProvider;
  private final Provider<AudioManager> audioManagerProvider;
  private final Provider<TutorialPreferences> tutorialPreferencesProvider;

  public AlarmVolumeControllerFactory(AppModule module, Provider<ActivityTracker> activityTrackerProvider, Provider<AudioManager> audioManagerProvider, Provider<TutorialPreferences> tutorialPreferencesProvider) {
    this.module = module;
    this.activityTrackerProvider = activityTrackerProvider;
    this.audioManagerProvider = audioManagerProvider;
    this.tutorialPreferencesProvider = tutorialPreferencesProvider;
  }

  @Override
  public AlarmVolumeController get() {
    // The three providers are read in argument order: tracker, audio manager, tutorial
    // preferences. The module's value then goes through c_2.a with a null-return message before it
    // is returned.
    return c_2.a(module.provideAlarmVolumeController(activityTrackerProvider.get(), audioManagerProvider.get(), tutorialPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Just wraps the constructor, returning the factory typed as b_2 over AlarmVolumeController.
   */
  public static b_2<AlarmVolumeController> create(AppModule module, Provider<ActivityTracker> activityTrackerProvider, Provider<AudioManager> audioManagerProvider, Provider<TutorialPreferences> tutorialPreferencesProvider) {
    return new AlarmVolumeControllerFactory(module, activityTrackerProvider, audioManagerProvider, tutorialPreferencesProvider);
  }
}
