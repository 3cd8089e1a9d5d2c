/* Realm stand-in: io.realm.RealmList, a stored list field. */
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

public class RealmList<E> extends ArrayList<E> {

  public RealmList() {
  }

  @SafeVarargs
  public RealmList(E... items) {
    super(Arrays.asList(items));
  }

  public E first() {
    return get(0);
  }

  /** deleteAllFromRealm: deletes every stored element and empties the list. */
  public boolean b() {
    for (Object element : new ArrayList<>(this)) {
      ((T) element).deleteFromRealm();
    }
    clear();
    return true;
  }
}
