/* Realm stand-in: io.realm.RealmQuery over the in-memory store (equal-to, null checks, or, sort, find, max). */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends T> {
  private final Class<E> clazz;
  private final List<List<Predicate<E>>> groups = new ArrayList<>();
  private Comparator<E> order;

  RealmQuery(Class<E> clazz) {
    this.clazz = clazz;
    groups.add(new ArrayList<>());
  }

  private RealmQuery<E> where(Predicate<E> condition) {
    groups.get(groups.size() - 1).add(condition);
    return this;
  }

  public RealmQuery<E> a(String field, String value) {
    return where(object -> values(object, field).contains(value));
  }

  public RealmQuery<E> a(String field, Integer value) {
    return where(object -> values(object, field).contains(value));
  }

  public RealmQuery<E> a(String field, Boolean value) {
    return where(object -> values(object, field).contains(value));
  }

  /** isNotNull */
  public RealmQuery<E> a(String field) {
    return where(object -> values(object, field).stream().anyMatch(Objects::nonNull));
  }

  /** isNull */
  public RealmQuery<E> b(String field) {
    return where(object -> values(object, field).contains(null));
  }

  /** or */
  public RealmQuery<E> e() {
    groups.add(new ArrayList<>());
    return this;
  }

  public RealmQuery<E> a(String field, aa sort) {
    Comparator<E> comparator = Comparator.comparing(object -> (Comparable) values(object, field).get(0),
        Comparator.nullsFirst(Comparator.naturalOrder()));
    Comparator<E> next = sort == aa.ASCENDING ? comparator : comparator.reversed();
    order = order == null ? next : order.thenComparing(next);
    return this;
  }

  public RealmQuery<E> a(String field1, aa sort1, String field2, aa sort2) {
    return a(field1, sort1).a(field2, sort2);
  }

  /** findAll */
  public X<E> a() {
    return new X<>(this, false);
  }

  /** findAllAsync: not loaded yet; loads on the next turn of the calling thread's looper. */
  public X<E> b() {
    return new X<>(this, true);
  }

  /** findFirst */
  public E c() {
    List<E> found = evaluate();
    return found.isEmpty() ? null : found.get(0);
  }

  /**
   * findFirstAsync: an object not loaded yet, which loads on the next turn of the calling thread's looper. Its
   * observables then hand on the first object, or this one, invalid, where none matches.
   */
  public E d() {
    E pending = H.newInstance(clazz);
    pending.invalid = true;
    pending.loaded = false;
    H.loadAsync(() -> pending.load(c()));
    return pending;
  }

  /** max */
  public Number c(String field) {
    Number max = null;
    for (E object : evaluate()) {
      Number value = (Number) values(object, field).get(0);
      if (value != null && (max == null || value.doubleValue() > max.doubleValue())) {
        max = value;
      }
    }
    return max;
  }

  List<E> evaluate() {
    List<E> found = new ArrayList<>();
    synchronized (H.lock) {
      for (T stored : H.table(clazz)) {
        E object = clazz.cast(stored);
        if (groups.stream().anyMatch(group -> group.stream().allMatch(condition -> condition.test(object)))) {
          found.add(object);
        }
      }
    }
    if (order != null) {
      Collections.sort(found, order);
    }
    return found;
  }

  /** The values at a field path such as "verifications.barcode.name", through links and lists. */
  private static List<Object> values(Object object, String path) {
    List<Object> values = Collections.singletonList(object);
    for (String name : path.split("\\.")) {
      List<Object> next = new ArrayList<>();
      for (Object value : values) {
        if (value == null) {
          next.add(null);
          continue;
        }
        Object fieldValue = null;
        for (Field field : H.fields(value.getClass())) {
          if (field.getName().equals(name)) {
            fieldValue = H.get(field, value);
          }
        }
        if (fieldValue instanceof RealmList) {
          next.addAll((RealmList<?>) fieldValue);
        } else {
          next.add(fieldValue);
        }
      }
      values = next;
    }
    return values;
  }
}
