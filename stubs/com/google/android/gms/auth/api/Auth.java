/* Google Play services stand-in: com.google.android.gms.auth.api.Auth under its real name, the same objects as its minified name a_2. */
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.a.a_2;
import com.google.android.gms.common.api.Api;

public final class Auth {
  public static final Api GOOGLE_SIGN_IN_API = a_2.g;
  public static final com.google.android.gms.auth.api.signin.GoogleSignInApi GoogleSignInApi = a_2.j;

  private Auth() {
  }
}
