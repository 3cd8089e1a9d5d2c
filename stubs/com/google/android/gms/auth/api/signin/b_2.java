/* Google Play services stand-in: GoogleSignInResult under its minified name: success and the signed-in account. */
package com.google.android.gms.auth.api.signin;

public class b_2 {
  private final GoogleSignInAccount account;

  b_2(GoogleSignInAccount account) {
    this.account = account;
  }

  /** getSignInAccount */
  public GoogleSignInAccount a() {
    return account;
  }

  /** isSuccess */
  public boolean b() {
    return account != null;
  }
}
