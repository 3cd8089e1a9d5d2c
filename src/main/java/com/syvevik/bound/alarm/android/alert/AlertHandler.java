/*
 * Carries out play, stop and resume requests for a RingtoneResolver on the given looper's thread,
 * using the resolver's player and context.
 */
package com.syvevik.bound.alarm.android.alert;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class AlertHandler extends Handler {
  final RingtoneResolver owner;

  AlertHandler(RingtoneResolver owner, Looper looper) {
    super(looper);
    this.owner = owner;
  }

  /** Handles the playback messages on the handler thread. */
  @Override
  public void handleMessage(Message msg) {
    // Only codes 1, 2 and 3 act; stop never reports a start, and play or resume call
    // onPlaybackStarted only when they return true.
    switch (msg.what) {
      case 1: {
        Uri uri = msg.getData().getParcelable("RINGTONE_URI_KEY");
        if (owner.getPlayer().play(owner.context, uri)) {
          owner.onPlaybackStarted();
        }
        break;
      }
      case 2: {
        owner.getPlayer().stop(owner.context);
        break;
      }
      case 3: {
        if (owner.getPlayer().resume(owner.context)) {
          owner.onPlaybackStarted();
        }
        break;
      }
    }
  }
}
