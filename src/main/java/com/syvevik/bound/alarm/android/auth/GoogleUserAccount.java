/*
 * Adapts a Google sign-in account into a UserIdentity. It copies the userId, email and three name
 * parts once, at construction. The provider domain is fixed to accounts.google.com, and isValid
 * always returns true.
 */
package com.syvevik.bound.alarm.android.auth;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class GoogleUserAccount implements UserIdentity {

    private final PersonName name;
    private final String userId;
    private final String email;

    public GoogleUserAccount(GoogleSignInAccount account) {
        this.userId = account.n();
        this.email = account.j();
        // The three values fill givenName, familyName and displayName in that order.
        this.name = new PersonName(account.l(), account.k(), account.i());
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public PersonName getName() {
        return name;
    }

    @Override
    public String getProviderDomain() {
        // SessionAccount forwards this constant from its wrapped identity.
        return "accounts.google.com";
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
