/* Minified name of TapTargetView's com.getkeepsafe.taptargetview.TapTargetView in the product's build: wraps a real TapTargetView and hands each call to it. */
package c.b.a;

import android.app.Activity;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

public final class s {
  private final TapTargetView view;

  private s(TapTargetView view) {
    this.view = view;
  }

  /** showFor */
  public static s a(Activity activity, TapTarget target) {
    return new s(TapTargetView.showFor(activity, target));
  }

  /** dismiss */
  public void a(boolean tappedTarget) {
    view.dismiss(tappedTarget);
  }

  /** dismiss, when the screen pauses */
  public void c() {
    view.dismiss(false);
  }
}
