/* A small minified time-text helper of the product's build, written from its callers: remaining seconds as minutes and seconds text. */
package c.f.a.a.b.a;

import io.reactivex.ObservableTransformer;

import java.util.Locale;

public final class g_2 {
  private g_2() {
  }

  /** The seconds part of a number of seconds, two digits. */
  public static ObservableTransformer<Integer, String> a() {
    return upstream -> upstream.map(seconds -> String.format(Locale.US, "%02d", seconds % 60));
  }

  /** The whole minutes of a number of seconds. */
  public static ObservableTransformer<Integer, String> b() {
    return upstream -> upstream.map(seconds -> String.valueOf(seconds / 60));
  }
}
