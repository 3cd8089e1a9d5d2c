/* Minified name of RxBinding 2's com.jakewharton.rxbinding2.widget.RxCompoundButton in the product's build: hands each call to the real one. */
package c.d.a.c;

import android.widget.CompoundButton;

import com.jakewharton.rxbinding2.widget.RxCompoundButton;

import e.a.o;

public final class c_2 {
  private c_2() {
  }

  public static o<Boolean> a(CompoundButton view) {
    return o.wrap(RxCompoundButton.checkedChanges(view));
  }
}
