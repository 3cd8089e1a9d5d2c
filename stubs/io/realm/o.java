/* Realm stand-in: io.realm.FieldAttribute (minified name). */
package io.realm;

public enum o {
  /**
   * Only PRIMARY_KEY here; Realm's FieldAttribute also has INDEXED and REQUIRED.
   */
  PRIMARY_KEY
}
