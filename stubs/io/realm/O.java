/* Realm stand-in: io.realm.RealmList under its minified name in the product's build. */
package io.realm;

public class O<E> extends RealmList<E> {

  public O() {
  }

  @SafeVarargs
  public O(E... items) {
    super(items);
  }
}
