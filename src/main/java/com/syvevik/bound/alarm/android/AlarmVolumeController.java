/*
 * Reads and sets the volume of Android's alarm stream through AudioManager, consulting
 * TutorialPreferences for the muted check and ActivityTracker for whether the system volume panel
 * may appear.
 */
package com.syvevik.bound.alarm.android;

import android.media.AudioManager;

import com.syvevik.bound.alarm.android.model.TutorialPreferences;

/**
 * The alarm stream's volume: muted is only told once the tutorial is done; unmuting raises it to half.
 */
public class AlarmVolumeController {
  private final ActivityTracker activityTracker;
  private final AudioManager audioManager;
  private final TutorialPreferences tutorialPreferences;

  public AlarmVolumeController(ActivityTracker activityTracker, AudioManager audioManager,
      TutorialPreferences tutorialPreferences) {
    this.activityTracker = activityTracker;
    this.audioManager = audioManager;
    this.tutorialPreferences = tutorialPreferences;
  }

  public boolean isMuted() {
    return tutorialPreferences.isTutorialComplete()
        && audioManager.getStreamVolume(AudioManager.STREAM_ALARM) == 0;
  }

  public void unmute() {
    // Half the maximum rounded up: a maximum of 7 gives (7 + 1) / 2 = 4, a maximum of 6 gives 3.
    int volume = (audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM) + 1) / 2;
    // The panel is only requested while an activity is started.
    int flags = activityTracker.isForeground() ? AudioManager.FLAG_SHOW_UI : 0;
    audioManager.setStreamVolume(AudioManager.STREAM_ALARM, volume, flags);
  }
}
