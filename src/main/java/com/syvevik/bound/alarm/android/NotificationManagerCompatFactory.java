/*
 * Produces a NotificationManagerCompat by passing the Context currently held by the Provider to
 * the AndroidModule; this class keeps only those two references and caches no result.
 */
package com.syvevik.bound.alarm.android;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import d.a.b_2;
import d.a.c_2;
import javax.inject.Provider;

public final class NotificationManagerCompatFactory implements b_2<NotificationManagerCompat> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public NotificationManagerCompatFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManagerCompat get() {
    // The module's value travels through c_2.a together with the null-return message before it is
    // returned.
    return c_2.a(module.provideNotificationManagerCompat(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<NotificationManagerCompat> create(AndroidModule module,
      Provider<Context> contextProvider) {
    return new NotificationManagerCompatFactory(module, contextProvider);
  }
}
