/* Google Play services stand-in: the signed-in Google account, as a sign-in result carries it. */
package com.google.android.gms.auth.api.signin;

import android.os.Bundle;

public class GoogleSignInAccount {
  private final Bundle fields;

  /**
   * A public constructor from plain fields, which Play services' GoogleSignInAccount does not
   * offer.
   */
  public GoogleSignInAccount(String id, String email, String givenName, String familyName, String displayName) {
    fields = new Bundle();
    fields.putString("id", id);
    fields.putString("email", email);
    fields.putString("givenName", givenName);
    fields.putString("familyName", familyName);
    fields.putString("displayName", displayName);
  }

  GoogleSignInAccount(Bundle fields) {
    this.fields = fields;
  }

  Bundle fields() {
    return fields;
  }

  /** getId */
  public String n() {
    return fields.getString("id");
  }

  /** getEmail */
  public String j() {
    return fields.getString("email");
  }

  /** getGivenName */
  public String l() {
    return fields.getString("givenName");
  }

  /** getFamilyName */
  public String k() {
    return fields.getString("familyName");
  }

  /** getDisplayName */
  public String i() {
    return fields.getString("displayName");
  }
}
