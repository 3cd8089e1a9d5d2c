/*
 * Pairs a token with a UserIdentity and forwards the identity getters to it. isValid also requires
 * c_2.a(token) to be false.
 */
package com.syvevik.bound.alarm.android.auth;

public class SessionAccount implements UserAccount {

    private final String token;
    private final UserIdentity account;

    public SessionAccount(String token, UserIdentity account) {
        this.token = token;
        this.account = account;
    }

    @Override
    public String getProviderDomain() {
        return account.getProviderDomain();
    }

    @Override
    public String getEmail() {
        return account.getEmail();
    }

    @Override
    public String getUserId() {
        return account.getUserId();
    }

    public String getToken() {
        return token;
    }

    @Override
    public PersonName getName() {
        return account.getName();
    }

    @Override
    public boolean isValid() {
        // Short-circuits: when the token check fails, account.isValid() is not called.
        return !c.f.a.a.a.a.c_2.a(token) && account.isValid();
    }
}
