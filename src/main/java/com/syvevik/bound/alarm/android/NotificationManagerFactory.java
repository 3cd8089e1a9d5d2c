package com.syvevik.bound.alarm.android;

import android.app.NotificationManager;
import android.content.Context;

import d.a.b_2;
import d.a.c_2;
import f.a.a_2;

public final class NotificationManagerFactory implements b_2<NotificationManager> {
  private final AndroidModule module;
  private final a_2<Context> contextProvider;

  public NotificationManagerFactory(AndroidModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationManager get() {
    return c_2.a(module.provideNotificationManager(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<NotificationManager> create(AndroidModule module,
      a_2<Context> contextProvider) {
    return new NotificationManagerFactory(module, contextProvider);
  }
}
