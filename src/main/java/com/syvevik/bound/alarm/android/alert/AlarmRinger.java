/*
 * Drives an alarm's ringtone and vibration behind one active flag: play resolves the ringtone path
 * to a Uri, sets the flag and starts both, while stop silences both and then clears it.
 * startSound, stopSound, startVibration, stopVibration and toggle all return early while the flag
 * is false. isPlaying exposes playingSubject, which startSound feeds true and stopSound feeds
 * false.
 */
package com.syvevik.bound.alarm.android.alert;

import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Vibrator;

import c.d.b.b_2;

import com.syvevik.bound.alarm.android.util.RingtonePicker;

import e.a.o;

public class AlarmRinger {
  private final RingtoneResolver player;
  private final Vibrator vibrator;
  private final RingtonePicker ringtoneResolver;
  private final b_2<Boolean> playingSubject;

  private boolean active;
  private boolean vibrate;
  private Uri ringtoneUri;

  /**
   * Used with repeat index 0, so the device waits 500 ms, vibrates 500 ms, then loops from the
   * start until cancel is called.
   */
  private static final long[] VIBRATION_PATTERN = {500, 500};

  public AlarmRinger(RingtoneResolver player, Vibrator vibrator, RingtonePicker ringtoneResolver) {
    this.active = false;
    this.player = player;
    this.vibrator = vibrator;
    this.ringtoneResolver = ringtoneResolver;
    this.playingSubject = b_2.e(false);
  }

  private void startSound() {
    if (!active) return;

    playingSubject.accept(true);
    player.start(ringtoneUri);
  }

  /** Stops the ringtone while the ringer is active. */
  private void stopSound() {
    if (!active) return;

    playingSubject.accept(false);
    player.stop();
  }

  public void play(String ringtonePath, boolean vibrate) {
    active = true;
    this.ringtoneUri = ringtoneResolver.resolve(ringtonePath);
    this.vibrate = vibrate;

    startSound();
    startVibration();
  }

  public void startVibration() {
    if (!active) return;

    if (vibrate && vibrator.hasVibrator()) {
      AudioAttributes.Builder builder = new AudioAttributes.Builder();
      configureAttributes(builder);

      vibrator.vibrate(VIBRATION_PATTERN,0, builder.build());
    }
  }

  public void stop() {
    stopSound();
    stopVibration();
    // Cleared last because stopSound and stopVibration return early once active is false; clearing
    // it first would leave the ringtone and vibration running.
    active = false;
  }

  public void stopVibration() {
    if (!active) return;

    // Uses the same test as startVibration, so cancel is issued only when vibration was requested
    // by the last play and the device has a vibrator.
    if (vibrate && vibrator.hasVibrator()) {
      vibrator.cancel();
    }
  }

  public void toggle() {
    if (!active) return;

    if (playingSubject.p()) {
      stopSound();
    } else {
      startSound();
    }
  }

  public o<Boolean> isPlaying() {
    return playingSubject;
  }

  void configureAttributes(AudioAttributes.Builder builder) {
    builder.setUsage(AudioAttributes.USAGE_ALARM);
    builder.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION);
  }
}
