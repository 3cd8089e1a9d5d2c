/* Firebase JobDispatcher's GooglePlayDriver stand-in (Google Play services, its host, is not here): a driver with no jobs. */
package com.firebase.jobdispatcher;

import android.content.Context;

public class GooglePlayDriver {
  private final Context context;

  public GooglePlayDriver(Context context) {
    this.context = context;
  }
}
