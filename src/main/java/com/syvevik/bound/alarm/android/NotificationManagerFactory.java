/*
 * Obtains the NotificationManager from the AndroidModule using a Context drawn from the Provider
 * on each get; repeated calls repeat the lookup rather than reuse a stored instance.
 */
package com.syvevik.bound.alarm.android;

import android.app.NotificationManager;
import android.content.Context;

import d.a.b_2;
import d.a.c_2;
import javax.inject.Provider;

public final class NotificationManagerFactory implements b_2<NotificationManager> {
  private final AndroidModule module;
  private final Provider<Context> contextProvider;

  public NotificationManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    // Returns c_2.a's result for the module value and the null-return message.
    return c_2.a(module.provideNotificationManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<NotificationManager> create(AndroidModule module,
      Provider<Context> contextProvider) {
    return new NotificationManagerFactory(module, contextProvider);
  }
}
