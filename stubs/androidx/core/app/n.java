/*
 * Minified name of AndroidX's androidx.core.app.NotificationCompat in the product's build: c_2 is its Builder
 * and a_2 its Action, each extending the real one and handing the calls to it. The builder's members, from
 * their callers: a(PendingIntent) content intent, a(PendingIntent, boolean) full-screen intent, a(a_2) action,
 * a(boolean) auto-cancel, a(long) when, a(int) defaults, a(String) category, a() build, b(CharSequence) text,
 * b(boolean) local only, b(int) priority, c(CharSequence) title, c(int) small icon, c(boolean) ongoing,
 * d(boolean) alert only once, d(int) visibility.
 */
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class n extends NotificationCompat {

  public static class a_2 extends NotificationCompat.Action {
    public a_2(int icon, CharSequence title, PendingIntent intent) {
      super(icon, title, intent);
    }
  }

  public static class c_2 extends NotificationCompat.Builder {
    public c_2(Context context, String channelId) {
      super(context, channelId);
    }

    public c_2 a(PendingIntent intent) {
      setContentIntent(intent);
      return this;
    }

    public c_2 a(PendingIntent intent, boolean highPriority) {
      setFullScreenIntent(intent, highPriority);
      return this;
    }

    public c_2 a(a_2 action) {
      addAction(action);
      return this;
    }

    public c_2 a(boolean autoCancel) {
      setAutoCancel(autoCancel);
      return this;
    }

    public c_2 a(long when) {
      setWhen(when);
      return this;
    }

    public c_2 a(int defaults) {
      setDefaults(defaults);
      return this;
    }

    public c_2 a(String category) {
      setCategory(category);
      return this;
    }

    public Notification a() {
      return build();
    }

    public c_2 b(CharSequence text) {
      setContentText(text);
      return this;
    }

    public c_2 b(boolean localOnly) {
      setLocalOnly(localOnly);
      return this;
    }

    public c_2 b(int priority) {
      setPriority(priority);
      return this;
    }

    public c_2 c(CharSequence title) {
      setContentTitle(title);
      return this;
    }

    public c_2 c(int icon) {
      setSmallIcon(icon);
      return this;
    }

    public c_2 c(boolean ongoing) {
      setOngoing(ongoing);
      return this;
    }

    public c_2 d(boolean onlyAlertOnce) {
      setOnlyAlertOnce(onlyAlertOnce);
      return this;
    }

    public c_2 d(int visibility) {
      setVisibility(visibility);
      return this;
    }
  }
}
