/*
 * Declares the login operations other code depends on: observable login and skip state, silent and
 * interactive login, credential linking, skipping login and the identity id.
 */
package com.syvevik.bound.alarm.android.auth;

import com.syvevik.bound.alarm.android.login.LoginResult;

import e.a.b_2;
import e.a.o;
import e.a.v;

public interface AuthManager {
    o<Boolean> observeLoggedIn();
    o<Boolean> isLoginSkipped();
    o<LoginResult> loginSilently(UserIdentity method);
    o<LoginResult> login(UserIdentity method);
    v<Boolean> isLoggedIn();
    b_2 linkCredentials(UserIdentity user);
    void skipLogin();
    String getIdentityId();
}
