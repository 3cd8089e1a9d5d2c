/* Realm stand-in: the base of stored classes (minified name T), with the calls the app makes on stored objects. */
package io.realm;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.util.IdentityHashMap;

public abstract class T {
  boolean managed;
  boolean deleted;
  boolean invalid;

  public final void deleteFromRealm() {
    H.delete(this);
  }

  public final boolean isLoaded() {
    return true;
  }

  public final boolean isValid() {
    return !deleted && !invalid;
  }

  /** Emits this object now and again after each committed change to it. */
  @SuppressWarnings("unchecked")
  public final <E extends T> e.a.h<E> asFlowable() {
    return new e.a.h<>(Flowable.<E>create(emitter -> {
      String[] last = {null};
      Runnable listener = () -> {
        String now = H.fingerprint(this, new IdentityHashMap<>());
        if (!now.equals(last[0])) {
          last[0] = now;
          emitter.onNext((E) this);
        }
      };
      emitter.setCancellable(() -> H.listeners.remove(listener));
      synchronized (H.lock) {
        H.listeners.add(listener);
        listener.run();
      }
    }, BackpressureStrategy.BUFFER));
  }
}
