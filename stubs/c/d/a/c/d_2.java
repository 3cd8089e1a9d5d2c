/* Minified name of RxBinding 2's com.jakewharton.rxbinding2.widget.RxTextView in the product's build: hands each call to the real one. */
package c.d.a.c;

import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;

import e.a.o;

public final class d_2 {
  private d_2() {
  }

  public static o<CharSequence> b(TextView view) {
    return o.wrap(RxTextView.textChanges(view));
  }
}
