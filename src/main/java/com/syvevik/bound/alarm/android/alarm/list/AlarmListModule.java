/*
 * Builds the AlarmListPresenter from its five collaborators, passed straight to the constructor in
 * the same order. ContextSettings is the formatter the presenter uses for the next-alarm time
 * message.
 */
package com.syvevik.bound.alarm.android.alarm.list;

import com.syvevik.bound.alarm.android.ContextSettings;
import com.syvevik.bound.alarm.android.AlarmVolumeController;
import com.syvevik.bound.alarm.android.analytics.Analytics;
import com.syvevik.bound.alarm.android.model.AlarmController;
import com.syvevik.bound.alarm.android.model.TutorialPreferences;

public class AlarmListModule {

  public AlarmListPresenter providePresenter(
      AlarmController alarmRepository,
      TutorialPreferences tutorialPreferences,
      AlarmVolumeController volumeController,
      ContextSettings timeFormatter,
      Analytics analytics) {
    return new AlarmListPresenter(
        alarmRepository, tutorialPreferences, volumeController, timeFormatter, analytics);
  }
}
