/* Realm stand-in: the interface that Realm's generated proxy of AccountInfo implements (minified name). */
package io.realm;

public interface ja {
  void a(String id);

  void b(String email);

  void c(String name);

  String d();

  String g();

  String realmGet$id();
}
