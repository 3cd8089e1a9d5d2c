/* Realm stand-in: io.realm.RealmResults (minified name X), the live result of a query. */
package io.realm;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.util.AbstractList;
import java.util.IdentityHashMap;
import java.util.List;

public class X<E extends T> extends AbstractList<E> {
  private final RealmQuery<E> query;
  private List<E> found;

  X(RealmQuery<E> query) {
    this.query = query;
    this.found = query.evaluate();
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
    return true;
  }

  /** isValid */
  public boolean b() {
    return true;
  }

  /** asFlowable: emits these results now and again after each committed change to them. */
  public e.a.h<X<E>> c() {
    return new e.a.h<>(Flowable.<X<E>>create(emitter -> {
      String[] last = {null};
      Runnable listener = () -> {
        found = query.evaluate();
        String now = H.fingerprint(found, new IdentityHashMap<>());
        if (!now.equals(last[0])) {
          last[0] = now;
          emitter.onNext(this);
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
