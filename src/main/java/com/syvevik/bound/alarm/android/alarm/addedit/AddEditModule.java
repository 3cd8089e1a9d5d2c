/*
 * Builds the add/edit screen's objects: a loading widget, an alarm session over the alarm
 * controller, a view model over that session, and a presenter. The presenter combines the session,
 * controller, tutorial preferences, widget and analytics. Each method creates a new object on
 * every call.
 */
package com.syvevik.bound.alarm.android.alarm.addedit;

import com.syvevik.bound.alarm.android.analytics.Analytics;
import com.syvevik.bound.alarm.android.model.AlarmController;
import com.syvevik.bound.alarm.android.model.TutorialPreferences;
import com.syvevik.bound.alarm.android.widget.LoadingView;

public class AddEditModule {
  public LoadingView createWidget() {
    return new LoadingView(2);
  }

  public AlarmSession createState(Analytics context, AlarmController alarmSource) {
    return new AlarmSession(alarmSource);
  }

  public AddEditAlarmViewModel createEditor(AlarmSession state, AlarmController store) {
    return new AddEditAlarmViewModel(state, store);
  }

  /**
   * Each argument goes straight through, in the same order, to the presenter's constructor.
   */
  public AddEditAlarmPresenter createPresenter(AlarmSession state,
                                        AlarmController alarmSource,
                                        TutorialPreferences tutorialSettings,
                                        LoadingView widget, Analytics analytics) {
    return new AddEditAlarmPresenter(state, alarmSource, tutorialSettings, widget, analytics);
  }
}
