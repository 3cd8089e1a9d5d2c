/*
 * Realm stand-in under its real name io.realm.Realm: the store itself is H (Realm's minified name, which most of
 * the app names); this is the same store for the code that names Realm.
 */
package io.realm;

public class Realm extends H {
}
