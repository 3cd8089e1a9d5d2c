/* Google Play services stand-in: PendingResult (minified name), a result that is ready. */
package com.google.android.gms.common.api;

public interface e_2<R> {
  /** await */
  R a();
}
