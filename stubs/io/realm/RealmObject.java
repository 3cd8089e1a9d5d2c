/* Realm stand-in: io.realm.RealmObject, a stored class's base. */
package io.realm;

public abstract class RealmObject extends T {
}
