/*
 * Google Play services stand-in: GoogleApiAvailability. The stand-in's services are available unless a
 * test sets another ConnectionResult code; the error dialog then says so.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public class GoogleApiAvailability {
  private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

  private static int status = ConnectionResult.SUCCESS;

  public static GoogleApiAvailability getInstance() {
    return INSTANCE;
  }

  /** For tests: the ConnectionResult code that isGooglePlayServicesAvailable answers. */
  public static void setStatus(int code) {
    status = code;
  }

  public int isGooglePlayServicesAvailable(Context context) {
    return status;
  }

  public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
    // Always a dialog; Google's gives null for unresolvable codes.
    return new AlertDialog.Builder(activity)
        .setMessage("Google Play services is not available on this device (error " + errorCode + ").")
        .setPositiveButton(android.R.string.ok, null)
        .create();
  }
}
