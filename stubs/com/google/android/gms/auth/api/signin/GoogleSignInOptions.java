/* Google Play services stand-in (a host on the phone that is not here): GoogleSignInOptions, as the app builds it. */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
  /** DEFAULT_SIGN_IN */
  public static final GoogleSignInOptions f = new GoogleSignInOptions(null, false);

  final String serverClientId;
  final boolean requestEmail;

  GoogleSignInOptions(String serverClientId, boolean requestEmail) {
    this.serverClientId = serverClientId;
    this.requestEmail = requestEmail;
  }

  public static class Builder {
    private String serverClientId;
    private boolean requestEmail;

    public Builder(GoogleSignInOptions options) {
      serverClientId = options.serverClientId;
      requestEmail = options.requestEmail;
    }

    /** requestIdToken */
    public Builder a(String serverClientId) {
      this.serverClientId = serverClientId;
      return this;
    }

    /** requestEmail */
    public Builder b() {
      requestEmail = true;
      return this;
    }

    /** build */
    public GoogleSignInOptions a() {
      return new GoogleSignInOptions(serverClientId, requestEmail);
    }
  }
}
