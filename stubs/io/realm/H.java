/*
 * Realm stand-in (io.realm.Realm, minified name H): Realm is not served, so this is an in-memory object
 * store with the members the app calls. Objects live in one store per application process (made anew by
 * init), write transactions are rolled back on error, queries filter, sort and find, copies go into and
 * out of the store, and every committed change is handed to the observables that queries and objects build, on the
 * looper of the thread that subscribed to each. Async finds load on the next turn of the calling thread's looper.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

public class H implements Closeable {

  static final Object lock = new Object();
  static final List<Runnable> listeners = new CopyOnWriteArrayList<>();
  private static Map<Class<?>, List<T>> tables = new HashMap<>();
  private static int depth;

  public interface a_2 {
    void a(H realm);

    interface a_3 {
      void a(Throwable error);
    }

    interface b_2 {
      void a();
    }
  }

  /** Realm.init: this process's store starts empty. */
  public static void init(Context context) {
    // Realm.init keeps stored data, since Realm's files persist; in this stub it also drops every
    // stored object and every observer's listener.
    synchronized (lock) {
      tables = new HashMap<>();
      listeners.clear();
    }
  }

  public static H q() {
    return new H();
  }

  /**
   * Does nothing in this stub, so the instance stays usable afterwards; a closed Realm throws
   * IllegalStateException when used.
   */
  @Override
  public void close() {
  }

  public <E extends T> RealmQuery<E> b(Class<E> clazz) {
    return new RealmQuery<>(clazz);
  }

  /** copyToRealm; the app always hands the flags as an array. */
  public <E extends T> E a(E object, s[] flags) {
    // No write transaction is needed in this stub, unlike Realm, which throws
    // IllegalStateException when copyToRealm runs outside one.
    synchronized (lock) {
      return copyIn(object, false, new IdentityHashMap<>());
    }
  }

  public <E extends T> E b(E object) {
    synchronized (lock) {
      return copyIn(object, true, new IdentityHashMap<>());
    }
  }

  /** copyFromRealm, to the full depth: maxDepth is left out by the app's calls. */
  public <E extends T> E a(E object, int... maxDepth) {
    if (object == null || !object.managed || !object.isValid()) {
      throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
    }
    synchronized (lock) {
      return copyOut(object, new IdentityHashMap<>());
    }
  }

  public <E extends T> List<E> a(Iterable<E> objects) {
    List<E> copies = new ArrayList<>();
    for (E object : objects) {
      copies.add(a(object));
    }
    return copies;
  }

  public void a(a_2 transaction) {
    synchronized (lock) {
      Map<Class<?>, List<T>> savedTables = new HashMap<>();
      tables.forEach((clazz, table) -> savedTables.put(clazz, new ArrayList<>(table)));
      // In this stub a transaction may start inside another, and only the outermost one restores
      // the saved state on failure and runs the listeners after success; Realm throws
      // IllegalStateException when a write transaction starts while one is already open.
      Map<T, Object[]> savedValues = depth == 0 ? snapshot() : null;
      depth++;
      try {
        transaction.a(this);
      } catch (RuntimeException | Error e) {
        if (savedValues != null) {
          tables = savedTables;
          restore(savedValues);
        }
        throw e;
      } finally {
        depth--;
      }
      if (depth == 0) {
        for (Runnable listener : listeners) {
          listener.run();
        }
      }
    }
  }

  public void a(a_2 transaction, a_2.b_2 onSuccess, a_2.a_3 onError) {
    try {
      a(transaction);
    } catch (RuntimeException e) {
      if (onError == null) {
        throw e;
      }
      onError.a(e);
      return;
    }
    if (onSuccess != null) {
      onSuccess.a();
    }
  }

  public void a(a_2 transaction, a_2.a_3 onError) {
    a(transaction, null, onError);
  }

  /**
   * The asFlowable of results or of an object: emits value now and again whenever state changes after a commit or a
   * load, on the looper of the thread that subscribed. observers are the ones a load hands the change to.
   */
  static <V> e.a.h<V> observe(List<Runnable> observers, Supplier<String> state, Supplier<V> value) {
    return new e.a.h<>(Flowable.<V>create(emitter -> {
      String[] last = {null};
      Runnable listener = () -> {
        String now = state.get();
        if (!now.equals(last[0])) {
          last[0] = now;
          emitter.onNext(value.get());
        }
      };
      Runnable onLooper = onSubscriberLooper(listener);
      emitter.setCancellable(() -> {
        listeners.remove(onLooper);
        observers.remove(listener);
      });
      synchronized (lock) {
        listeners.add(onLooper);
        observers.add(listener);
        listener.run();
      }
    }, BackpressureStrategy.BUFFER));
  }

  /** An observable's change listener, run on the looper of the thread that subscribes, as Realm delivers changes. */
  private static Runnable onSubscriberLooper(Runnable listener) {
    Looper looper = Looper.myLooper();
    if (looper == null) {
      return listener;
    }
    Handler handler = new Handler(looper);
    return () -> {
      if (Looper.myLooper() == looper) {
        listener.run();
      } else {
        handler.post(() -> {
          synchronized (lock) {
            listener.run();
          }
        });
      }
    };
  }

  /** Runs an async query's load on the next turn of the calling thread's looper, or at once without one. */
  static void loadAsync(Runnable load) {
    if (Looper.myLooper() == null) {
      load.run();
    } else {
      new Handler(Looper.myLooper()).post(load);
    }
  }

  static List<T> table(Class<?> clazz) {
    return tables.computeIfAbsent(clazz, key -> new ArrayList<>());
  }

  static List<Field> fields(Class<?> clazz) {
    List<Field> fields = new ArrayList<>();
    // Fields marked @Ignore are copied and fingerprinted here as well, whereas Realm leaves them
    // out.
    for (Class<?> c = clazz; c != T.class && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
      for (Field field : c.getDeclaredFields()) {
        if (!Modifier.isStatic(field.getModifiers())) {
          field.setAccessible(true);
          fields.add(field);
        }
      }
    }
    return fields;
  }

  static Object get(Field field, Object object) {
    try {
      return field.get(object);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  static void set(Field field, Object object, Object value) {
    try {
      field.set(object, value);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  @SuppressWarnings("unchecked")
  static <E> E newInstance(Class<E> clazz) {
    try {
      return clazz.getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot create " + clazz, e);
    }
  }

  @SuppressWarnings("unchecked")
  private static <E extends T> E copyIn(E object, boolean update, Map<T, T> done) {
    if (object == null || (object.managed && !object.deleted)) {
      return object;
    }
    if (done.containsKey(object)) {
      return (E) done.get(object);
    }
    Class<E> clazz = (Class<E>) object.getClass();
    E target = null;
    for (Field field : fields(clazz)) {
      if (field.isAnnotationPresent(PrimaryKey.class)) {
        Object key = get(field, object);
        for (T existing : table(clazz)) {
          if (Objects.equals(get(field, existing), key)) {
            if (!update) {
              throw new IllegalArgumentException("Primary key value already exists: " + key);
            }
            target = (E) existing;
          }
        }
      }
    }
    if (target == null) {
      target = newInstance(clazz);
      target.managed = true;
      table(clazz).add(target);
    }
    done.put(object, target);
    for (Field field : fields(clazz)) {
      set(field, target, copyValue(get(field, object), value -> copyIn(value, update, done)));
    }
    return target;
  }

  @SuppressWarnings("unchecked")
  private static <E extends T> E copyOut(E object, Map<T, T> done) {
    if (object == null) {
      return null;
    }
    if (done.containsKey(object)) {
      return (E) done.get(object);
    }
    E copy = newInstance((Class<E>) object.getClass());
    done.put(object, copy);
    for (Field field : fields(object.getClass())) {
      set(field, copy, copyValue(get(field, object), value -> copyOut(value, done)));
    }
    return copy;
  }

  @SuppressWarnings("unchecked")
  private static Object copyValue(Object value, UnaryOperator<T> copier) {
    if (value instanceof T) {
      return copier.apply((T) value);
    }
    if (value instanceof RealmList) {
      List<Object> list = (List<Object>) newInstance(value.getClass());
      for (Object element : (List<Object>) value) {
        list.add(element instanceof T ? copier.apply((T) element) : element);
      }
      return list;
    }
    return value;
  }

  static void delete(T object) {
    synchronized (lock) {
      if (!object.managed || object.deleted) {
        throw new IllegalStateException("Object malformed: missing object in Realm.");
      }
      table(object.getClass()).removeIf(stored -> stored == object);
      object.deleted = true;
      for (List<T> table : tables.values()) {
        for (T stored : table) {
          for (Field field : fields(stored.getClass())) {
            Object value = get(field, stored);
            if (value == object) {
              set(field, stored, null);
            } else if (value instanceof RealmList) {
              ((RealmList<?>) value).removeIf(element -> element == object);
            }
          }
        }
      }
    }
  }

  private static Map<T, Object[]> snapshot() {
    Map<T, Object[]> saved = new IdentityHashMap<>();
    for (List<T> table : tables.values()) {
      for (T stored : table) {
        List<Field> fields = fields(stored.getClass());
        Object[] values = new Object[fields.size() * 2 + 1];
        values[0] = stored.deleted;
        for (int i = 0; i < fields.size(); i++) {
          Object value = get(fields.get(i), stored);
          values[2 * i + 1] = value;
          values[2 * i + 2] = value instanceof RealmList ? new ArrayList<>((RealmList<?>) value) : null;
        }
        saved.put(stored, values);
      }
    }
    return saved;
  }

  @SuppressWarnings("unchecked")
  private static void restore(Map<T, Object[]> saved) {
    for (Map.Entry<T, Object[]> entry : saved.entrySet()) {
      T stored = entry.getKey();
      Object[] values = entry.getValue();
      stored.deleted = (Boolean) values[0];
      List<Field> fields = fields(stored.getClass());
      for (int i = 0; i < fields.size(); i++) {
        set(fields.get(i), stored, values[2 * i + 1]);
        if (values[2 * i + 2] != null) {
          List<Object> list = (List<Object>) values[2 * i + 1];
          list.clear();
          list.addAll((List<Object>) values[2 * i + 2]);
        }
      }
    }
  }

  /** What an observer sees of a value: changes when a stored field, link or list below it changes. */
  static String fingerprint(Object value, Map<Object, Boolean> seen) {
    if (value instanceof T) {
      T object = (T) value;
      if (seen.put(object, true) != null) {
        return "^";
      }
      StringBuilder text = new StringBuilder(object.isValid() ? "{" : "!{");
      for (Field field : fields(object.getClass())) {
        text.append(field.getName()).append('=').append(fingerprint(get(field, object), seen)).append(',');
      }
      return text.append('}').toString();
    }
    if (value instanceof List) {
      StringBuilder text = new StringBuilder("[");
      for (Object element : (List<?>) value) {
        text.append(fingerprint(element, seen)).append(',');
      }
      return text.append(']').toString();
    }
    return String.valueOf(value);
  }
}
