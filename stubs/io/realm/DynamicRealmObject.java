/* Realm stand-in: io.realm.DynamicRealmObject, a stored object seen by field name in a migration. */
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class DynamicRealmObject {
  private final Map<String, Object> values = new HashMap<>();

  /** set */
  public void a(String field, Object value) {
    values.put(field, value);
  }

  /** getInt */
  public int e(String field) {
    return ((Number) values.get(field)).intValue();
  }
}
