/* Google Play services stand-in: GoogleSignInResult (its members stand under the minified name b_2). */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult extends b_2 {
  GoogleSignInResult(GoogleSignInAccount account) {
    super(account);
  }
}
