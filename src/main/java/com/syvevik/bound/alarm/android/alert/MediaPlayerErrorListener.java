/*
 * Stops playback through the ringtone builder when the MediaPlayer reports an error. Returning
 * true tells MediaPlayer the error was handled, so it does not go on to call its completion
 * listener.
 */
package com.syvevik.bound.alarm.android.alert;

import android.content.Context;
import android.media.MediaPlayer;

/** Stops the playback when the media player reports an error. */
class MediaPlayerErrorListener implements MediaPlayer.OnErrorListener {
  final RingtoneResolver.Builder builder;
  final Context context;

  MediaPlayerErrorListener(RingtoneResolver.Builder builder, Context context) {
    this.builder = builder;
    this.context = context;
  }

  @Override
  public boolean onError(MediaPlayer player, int what, int extra) {
    builder.stop(context);
    return true;
  }
}
