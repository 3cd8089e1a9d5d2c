/*
 * Plays the alarm sound by posting numbered messages to an AlertHandler: 1 to start, 2 to stop,
 * and 3 for a recheck one second later. The handler runs on a "ringtone-player" HandlerThread that
 * is created on first use. A start message carries the ringtone uri in a Bundle under
 * RINGTONE_URI_KEY. getPlayer lazily makes a single Builder, which owns the MediaPlayer and the
 * audio focus, and its play, resume and stop drive the actual sound.
 */
package com.syvevik.bound.alarm.android.alert;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;

import java.io.IOException;

/**
 * Plays the alarm's ringtone, looping, on a thread of its own.
 */
public class RingtoneResolver {
  private static final long RESUME_CHECK_MILLIS = 1000L;

  final Context context;

  private AlertHandler handler;
  private Builder player;

  public RingtoneResolver(Context context) {
    this.context = context;
  }

  public void start(Uri ringtoneUri) {
    postMessage(1, ringtoneUri, 0L);
  }

  public void stop() {
    postMessage(2, null, 0L);
  }

  /** Checks again a little later that the ringtone still plays. */
  void onPlaybackStarted() {
    postMessage(3, null, RESUME_CHECK_MILLIS);
  }

  /**
   * Synchronized so that callers on different threads still share one Builder: the first call
   * creates it, and every later call returns the same instance.
   */
  synchronized Builder getPlayer() {
    if (player == null) {
      player = new Builder();
    }
    return player;
  }

  /**
   * Synchronized so the handler and its thread are created only once, even when messages are
   * posted from several threads at the same time.
   */
  private synchronized void postMessage(int what, Uri ringtoneUri, long delayMillis) {
    if (handler == null) {
      HandlerThread thread = new HandlerThread("ringtone-player");
      thread.start();
      handler = new AlertHandler(this, thread.getLooper());
    }
    // A start or stop drops any pending recheck, so a check queued before it never runs after it
    // and cannot restart a stopped ringtone.
    if (what != 3) {
      handler.removeMessages(3);
    }

    Message message = handler.obtainMessage(what);
    if (ringtoneUri != null) {
      Bundle data = new Bundle();
      data.putParcelable("RINGTONE_URI_KEY", ringtoneUri);
      message.setData(data);
    }
    handler.sendMessageDelayed(message, delayMillis);
  }

  /** Plays through a MediaPlayer on the alarm stream. */
  static class Builder {
    private MediaPlayer mediaPlayer;
    private Uri ringtoneUri;

    boolean play(Context context, Uri uri) {
      // Releases any player that is already running first, so each Builder holds at most one
      // MediaPlayer.
      stop(context);
      // A null uri falls back to the system's default alarm sound, so start(null) still rings.
      ringtoneUri = uri != null ? uri : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);

      mediaPlayer = new MediaPlayer();
      mediaPlayer.setOnErrorListener(new MediaPlayerErrorListener(this, context));
      try {
        mediaPlayer.setDataSource(context, ringtoneUri);
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ALARM)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build());
        mediaPlayer.setLooping(true);
        // prepare() is synchronous, so start() below runs only after the source has loaded. Audio
        // focus is requested just before playback begins.
        mediaPlayer.prepare();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(null, AudioManager.STREAM_ALARM, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        mediaPlayer.start();
        return true;
      } catch (IOException | RuntimeException e) {
        // On failure the half-built player is released and ringtoneUri is cleared, so a later
        // resume returns false instead of retrying.
        stop(context);
        return false;
      }
    }

    /** Starts the ringtone again if it stopped on its own; false once it was stopped. */
    boolean resume(Context context) {
      // stop() clears ringtoneUri, so a ringtone that was stopped on purpose is never restarted
      // here.
      if (ringtoneUri == null) {
        return false;
      }
      if (mediaPlayer != null && mediaPlayer.isPlaying()) {
        return true;
      }
      return play(context, ringtoneUri);
    }

    void stop(Context context) {
      if (mediaPlayer != null) {
        mediaPlayer.release();
        mediaPlayer = null;

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(null);
      }
      ringtoneUri = null;
    }
  }
}
