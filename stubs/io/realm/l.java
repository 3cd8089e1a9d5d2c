/* Realm stand-in: io.realm.DynamicRealm (minified name), as a migration sees it. */
package io.realm;

public class l {
  private final Y schema = new Y();

  /** getSchema */
  public Y m() {
    return schema;
  }
}
