/* Google Play services stand-in: com.google.android.gms.auth.api.Auth under its minified name. */
package com.google.android.gms.auth.a;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.common.api.Api;

public final class a_2 {
  /** GOOGLE_SIGN_IN_API */
  public static final Api g = new Api();
  /** GoogleSignInApi */
  public static final GoogleSignInApi j = new GoogleSignInApi();

  private a_2() {
  }
}
