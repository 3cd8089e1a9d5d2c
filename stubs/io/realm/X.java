/* Realm stand-in: io.realm.RealmResults (minified name X), the live result of a query. */
package io.realm;

import java.util.AbstractList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class X<E extends T> extends AbstractList<E> {
  private final RealmQuery<E> query;
  private final List<Runnable> observers = new CopyOnWriteArrayList<>();
  private List<E> found = Collections.emptyList();
  private boolean loaded;

  X(RealmQuery<E> query, boolean async) {
    this.query = query;
    if (async) {
      H.loadAsync(this::load);
    } else {
      load();
    }
  }

  /** Finds the results and hands them to this object's observables. */
  private void load() {
    synchronized (H.lock) {
      found = query.evaluate();
      loaded = true;
      observers.forEach(Runnable::run);
    }
  }

  @Override
  public E get(int index) {
    return found.get(index);
  }

  @Override
  public int size() {
    return found.size();
  }

  public E first() {
    return found.get(0);
  }

  public boolean isLoaded() {
    return loaded;
  }

  /** isValid */
  public boolean b() {
    return true;
  }

  /** asFlowable: emits these results now, once loaded, and again after each committed change to them. */
  public e.a.h<X<E>> c() {
    return H.observe(observers, () -> {
      if (loaded) {
        found = query.evaluate();
      }
      return loaded + H.fingerprint(found, new IdentityHashMap<>());
    }, () -> this);
  }
}
