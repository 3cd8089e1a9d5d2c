/* Realm stand-in: io.realm.RealmSchema (minified name). The in-memory store keeps no schema: nothing is stored to change. */
package io.realm;

public class Y {

  /** create */
  public RealmObjectSchema a(String className) {
    return new RealmObjectSchema();
  }

  /** get */
  public RealmObjectSchema b(String className) {
    return new RealmObjectSchema();
  }

  /** rename */
  public void c(String oldName, String newName) {
  }
}
