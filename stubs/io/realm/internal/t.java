/* Realm stand-in: RealmObjectProxy under its minified name; the in-memory store makes no proxies. */
package io.realm.internal;

public interface t {
  void a();
}
