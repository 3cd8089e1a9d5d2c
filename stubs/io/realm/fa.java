/* Realm stand-in: the interface that Realm's generated proxy of AlarmVerificationRecord implements (minified name). */
package io.realm;

public interface fa {
  void b(int count);

  String c();

  void c(int limit);

  void d(String message);

  int e();

  int f();
}
