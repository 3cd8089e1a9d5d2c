/* Minified name of RxBinding 2's com.jakewharton.rxbinding2.view.RxView in the product's build: hands each call to the real one. */
package c.d.a.b;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import e.a.o;

public final class a_2 {
  private a_2() {
  }

  public static o<Object> a(View view) {
    return o.wrap(RxView.clicks(view));
  }

  public static o<Boolean> b(View view) {
    return o.wrap(RxView.focusChanges(view));
  }
}
