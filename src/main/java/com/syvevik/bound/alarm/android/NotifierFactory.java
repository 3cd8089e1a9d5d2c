/*
 * Supplies Notifier by reading a Context, a NotificationManager and a NotificationManagerCompat
 * from their providers and passing them to AppModule.provideNotifier, which builds a new Notifier
 * from the three.
 */
package com.syvevik.bound.alarm.android;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.syvevik.bound.alarm.android.notification.Notifier;

import d.a.b_2;
import d.a.c_2;
import javax.inject.Provider;

public final class NotifierFactory implements b_2<Notifier> {
  private final AppModule module;
  private final Provider<Context> contextProvider;
  private final Provider<NotificationManager> notificationManagerProvider;
  /**
   * Paired with the framework manager above; Notifier receives both the platform and the androidx
   * compat manager.
   */
  private final Provider<NotificationManagerCompat> notificationManagerCompatProvider;

  public NotifierFactory(AppModule module, Provider<Context> contextProvider, Provider<NotificationManager> notificationManagerProvider, Provider<NotificationManagerCompat> notificationManagerCompatProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.notificationManagerCompatProvider = notificationManagerCompatProvider;
  }

  @Override
  public Notifier get() {
    // Providers are read on every call in argument order, so each get yields a distinct Notifier,
    // passed through c_2.a with the not-null message.
    return c_2.a(module.provideNotifier(contextProvider.get(), notificationManagerProvider.get(), notificationManagerCompatProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, typed as b_2<Notifier>.
   */
  public static b_2<Notifier> create(AppModule module, Provider<Context> contextProvider, Provider<NotificationManager> notificationManagerProvider, Provider<NotificationManagerCompat> notificationManagerCompatProvider) {
    return new NotifierFactory(module, contextProvider, notificationManagerProvider, notificationManagerCompatProvider);
  }
}
