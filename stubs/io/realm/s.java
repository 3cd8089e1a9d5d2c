/* Realm stand-in: io.realm.ImportFlag (minified name); the in-memory store takes no flags. */
package io.realm;

/**
 * No constants here, unlike Realm's ImportFlag, which has CHECK_SAME_VALUES_BEFORE_SET.
 */
public enum s {
}
