/* Realm stand-in: the interface that Realm's generated proxy of RunningAlarm implements (minified name). */
package io.realm;

public interface la {
  void a(int state);

  void a(com.syvevik.bound.alarm.android.model.Alarm alarm);

  void a(boolean preVerification);

  com.syvevik.bound.alarm.android.model.Alarm h();

  int i();

  boolean j();

  O realmGet$verifications();

  void realmSet$verifications(O verifications);
}
