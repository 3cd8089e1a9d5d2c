/* Analytics client stand-in (the product's analytics service is not here): the calls the app makes, which send nothing. */
package c.e.a.b;

import org.json.JSONObject;

import java.util.Map;

public class E {
  private final People people = new People();
  private String distinctId;

  /** track */
  public void a(String event, Map<String, Object> properties) {
  }

  /** track */
  public void a(String event, JSONObject properties) {
  }

  /** track */
  public void b(String event) {
  }

  /** alias */
  public void a(String alias, String original) {
  }

  /** identify */
  public void a(String distinctId) {
    this.distinctId = distinctId;
  }

  /** getDistinctId */
  public String h() {
    return distinctId;
  }

  /** registerSuperPropertiesMap */
  public void a(Map<String, ?> properties) {
  }

  /** getPeople */
  public People i() {
    return people;
  }

  public static class People {
    /** increment */
    public void a(String property, double value) {
    }

    /** set */
    public void b(String property, Object value) {
    }

    /** setOnce */
    public void a(String property, Object value) {
    }

    /** identify */
    public void b(String distinctId) {
    }

    /** set */
    public void a(Map<String, Object> properties) {
    }
  }
}
