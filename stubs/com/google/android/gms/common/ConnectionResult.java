/* Google Play services stand-in: ConnectionResult; the stand-in's services always connect. */
package com.google.android.gms.common;

public class ConnectionResult {
  public static final int SUCCESS = 0;

  private final int statusCode;

  public ConnectionResult(int statusCode) {
    this.statusCode = statusCode;
  }

  /** isSuccess */
  public boolean l() {
    return statusCode == SUCCESS;
  }
}
