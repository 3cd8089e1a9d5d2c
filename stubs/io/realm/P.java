/* Realm stand-in: io.realm.RealmMigration (minified name). The in-memory store keeps no older schema, so it never migrates. */
package io.realm;

public interface P {
  void a(l realm, long oldVersion, long newVersion);
}
