/* A small minified string helper of the product's build, written from its callers. */
package c.f.a.a.a.a;

public final class c_2 {
  private c_2() {
  }

  /** Whether the text is null or empty. */
  public static boolean a(String text) {
    return text == null || text.isEmpty();
  }
}
