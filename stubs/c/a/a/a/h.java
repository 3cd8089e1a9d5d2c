/* Minified name of rx-preferences' com.f2prateek.rx.preferences2.Preference in the product's build: hands each call to the real one. */
package c.a.a.a;

import com.f2prateek.rx.preferences2.Preference;

import e.a.o;

public final class h<T> {
  private final Preference<T> preference;

  h(Preference<T> preference) {
    this.preference = preference;
  }

  public void set(T value) {
    preference.set(value);
  }

  public o<T> a() {
    return o.wrap(preference.asObservable());
  }
}
