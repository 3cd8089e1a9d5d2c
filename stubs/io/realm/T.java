/* Realm stand-in: the base of stored classes (minified name T), with the calls the app makes on stored objects. */
package io.realm;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class T {
  boolean managed;
  boolean deleted;
  boolean invalid;
  boolean loaded = true;
  private T found;
  private final List<Runnable> observers = new CopyOnWriteArrayList<>();

  public final void deleteFromRealm() {
    H.delete(this);
  }

  public final boolean isLoaded() {
    return loaded;
  }

  /** Loads a findFirstAsync object with the object found, if any, and hands it to this object's observables. */
  final void load(T first) {
    synchronized (H.lock) {
      found = first;
      loaded = true;
      observers.forEach(Runnable::run);
    }
  }

  public final boolean isValid() {
    return !deleted && !invalid;
  }

  /** Emits this object, or the one a findFirstAsync found, now, once loaded, and after each committed change to it. */
  @SuppressWarnings("unchecked")
  public final <E extends T> e.a.h<E> asFlowable() {
    return H.observe(observers, () -> loaded + H.fingerprint(shown(), new IdentityHashMap<>()), () -> (E) shown());
  }

  private T shown() {
    return found != null ? found : this;
  }
}
