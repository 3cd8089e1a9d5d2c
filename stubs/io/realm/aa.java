/* Realm stand-in: io.realm.Sort (minified name). */
package io.realm;

public enum aa {
  ASCENDING,
  DESCENDING
}
