/* A small minified string helper of the product's build, written from its callers. */
package c.f.a.a.a.a;

public final class c_2 {
  private c_2() {
  }

  /** Whether the text is null or empty. */
  public static boolean a(String text) {
    return text == null || text.isEmpty();
  }

  /** The time of day as hours and minutes, such as 7:05. */
  public static String a(int hourOfDay, int minute) {
    return String.format(java.util.Locale.US, "%d:%02d", hourOfDay, minute);
  }
}
