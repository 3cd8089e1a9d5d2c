/* Minified name of TapTargetView's com.getkeepsafe.taptargetview.TapTarget in the product's build: wraps a real TapTarget and hands each call to it. */
package c.b.a;

import com.getkeepsafe.taptargetview.TapTarget;

public final class d_2 {
  final TapTarget target;

  public d_2(TapTarget target) {
    this.target = target;
  }

  /** transparentTarget */
  public d_2 a(boolean transparent) {
    target.transparentTarget(transparent);
    return this;
  }

  /** cancelable */
  public d_2 c(boolean cancelable) {
    target.cancelable(cancelable);
    return this;
  }
}
