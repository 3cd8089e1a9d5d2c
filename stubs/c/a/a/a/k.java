/* Minified name of rx-preferences' com.f2prateek.rx.preferences2.RxSharedPreferences in the product's build: hands each call to the real one. */
package c.a.a.a;

import android.content.SharedPreferences;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

public final class k {
  private final RxSharedPreferences preferences;

  public k(SharedPreferences preferences) {
    this.preferences = RxSharedPreferences.create(preferences);
  }

  public h<Integer> a(String key, Integer defaultValue) {
    return new h<>(preferences.getInteger(key, defaultValue));
  }

  public h<Boolean> a(String key) {
    return new h<>(preferences.getBoolean(key));
  }

  public h<Boolean> a(String key, Boolean defaultValue) {
    return new h<>(preferences.getBoolean(key, defaultValue));
  }
}
