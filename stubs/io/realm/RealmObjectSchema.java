/* Realm stand-in: io.realm.RealmObjectSchema, as a migration calls it; the in-memory store has no stored schema to change. */
package io.realm;

public class RealmObjectSchema {

  public interface Function {
    void apply(DynamicRealmObject object);
  }

  /** addField */
  public RealmObjectSchema a(String field, Class<?> type, o... attributes) {
    return this;
  }

  /** transform */
  public RealmObjectSchema a(Function function) {
    return this;
  }

  /** removeField */
  public RealmObjectSchema f(String field) {
    return this;
  }
}
