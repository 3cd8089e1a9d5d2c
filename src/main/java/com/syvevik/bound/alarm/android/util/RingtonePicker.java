package com.syvevik.bound.alarm.android.util;

import android.media.RingtoneManager;
import android.net.Uri;

/**
 * Turns the ringtone an alarm stores into the uri to show and play; no ringtone is the default
 * alarm sound
 */
public class RingtonePicker {
  public Uri toUri(String ringtoneUri) {
    if (ringtoneUri == null || ringtoneUri.isEmpty()) {
      return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
    }
    return Uri.parse(ringtoneUri);
  }

  public Uri resolve(String ringtonePath) {
    return toUri(ringtonePath);
  }
}
