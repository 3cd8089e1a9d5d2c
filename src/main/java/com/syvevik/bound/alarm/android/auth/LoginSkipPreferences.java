/*
 * Keeps a login-skipped flag under the key login_skipped in the injected storage. Set and clear
 * write true or false, and isLoginSkipped reads the flag, passing false with the key.
 */
package com.syvevik.bound.alarm.android.auth;

import c.a.a.a.k;

import e.a.o;

public class LoginSkipPreferences {

    private final k storage;

    public LoginSkipPreferences(k storage) {
        this.storage = storage;
    }

    public void clearLoginSkipped() {
        storage.a("login_skipped").set(false);
    }

    public o<Boolean> isLoginSkipped() {
        return storage.a("login_skipped", false).a();
    }

    public void setLoginSkipped() {
        storage.a("login_skipped").set(true);
    }
}
