/*
 * Builds an AlarmTimePresenter from an alarm session, alarm controller, loading view, ringtone
 * picker and ringtone provider, holding no state, so each call yields a new presenter.
 */
package com.syvevik.bound.alarm.android.alarm.addedit.fragment;

import com.syvevik.bound.alarm.android.alarm.addedit.AlarmSession;
import com.syvevik.bound.alarm.android.util.RingtonePicker;
import com.syvevik.bound.alarm.android.ringtone.RingtoneProvider;
import com.syvevik.bound.alarm.android.model.AlarmController;
import com.syvevik.bound.alarm.android.widget.LoadingView;

/**
 * Provides the presenter of the get-up step
 */
public class AlarmEditPresenterFactory {
  /**
   * Arguments pass unchecked and in the same order to the presenter's constructor, so a null
   * argument reaches it unchanged.
   */
  public AlarmTimePresenter newPresenter(AlarmSession alarmEditor, AlarmController helper,
                                         LoadingView widgethelper,
                                         RingtonePicker clock,
                                         RingtoneProvider clockImple) {
    return new AlarmTimePresenter(alarmEditor, helper, widgethelper, clock, clockImple);
  }
}
