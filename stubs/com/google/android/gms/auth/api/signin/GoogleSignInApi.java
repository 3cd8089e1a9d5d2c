/*
 * Google Play services stand-in: the Google sign-in API. The sign-in screen is the phone's, not here: the
 * sign-in result answers with the account that the result intent carries (extra EXTRA_ACCOUNT, made by
 * resultIntent), and a silent sign-in answers with the last account signed in that way.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.e_2;

public class GoogleSignInApi {
  public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
  public static final String EXTRA_ACCOUNT = "googleSignInAccount";

  private GoogleSignInAccount lastAccount;

  public Intent getSignInIntent(GoogleApiClient client) {
    return new Intent(ACTION_SIGN_IN);
  }

  /** The intent the sign-in screen answers with when the user picks this account. */
  public static Intent resultIntent(GoogleSignInAccount account) {
    return new Intent().putExtra(EXTRA_ACCOUNT, account.fields());
  }

  /** getSignInResultFromIntent */
  public synchronized GoogleSignInResult a(Intent data) {
    Bundle fields = data == null ? null : data.getBundleExtra(EXTRA_ACCOUNT);
    if (fields != null) {
      lastAccount = new GoogleSignInAccount(fields);
    }
    return new GoogleSignInResult(fields == null ? null : lastAccount);
  }

  /** silentSignIn */
  public synchronized e_2<GoogleSignInResult> c(GoogleApiClient client) {
    // Answers with the last account read by a; Google's asks Play services.
    GoogleSignInResult result = new GoogleSignInResult(lastAccount);
    return () -> result;
  }
}
