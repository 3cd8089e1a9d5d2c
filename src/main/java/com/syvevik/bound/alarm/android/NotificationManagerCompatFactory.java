package com.syvevik.bound.alarm.android;

import android.content.Context;

import androidx.core.app.q;

import d.a.b_2;
import d.a.c_2;
import f.a.a_2;

public final class NotificationManagerCompatFactory implements b_2<q> {
  private final AndroidModule module;
  private final a_2<Context> contextProvider;

  public NotificationManagerCompatFactory(AndroidModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public q get() {
    return c_2.a(module.provideNotificationManagerCompat(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<q> create(AndroidModule module,
      a_2<Context> contextProvider) {
    return new NotificationManagerCompatFactory(module, contextProvider);
  }
}
