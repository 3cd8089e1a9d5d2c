/*
 * Supplies AudioManager by reading a Context from its provider on each get and asking
 * AndroidModule.provideAudioManager to look up the audio service from it.
 */
package com.syvevik.bound.alarm.android;

import android.content.Context;
import android.media.AudioManager;

import d.a.b_2;
import d.a.c_2;
import javax.inject.Provider;

public final class AudioManagerFactory implements b_2<AudioManager> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public AudioManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioManager get() {
    // The looked-up manager passes through c_2.a with the not-null message before it is returned.
    return c_2.a(module.provideAudioManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<AudioManager> create(AndroidModule module, Provider<Context> contextProvider) {
    return new AudioManagerFactory(module, contextProvider);
  }
}
