/*
 * Drives the login screen from a Google sign-in result. A usable result is passed to
 * AuthManager.login, and each LoginResult that comes back updates loggingIn and, once logged in,
 * finished. The progress, form and later-button values the view reads are all derived from
 * loggingIn. init must run before loginRequiredVisibility and laterButtonVisibility are called,
 * because both read loginRequired at call time. The handle returned from login goes into
 * disposables, which onCleared disposes.
 */
package com.syvevik.bound.alarm.android.login;

import android.view.View;

import androidx.lifecycle.ViewModel;

import c.d.b.b_2;

import com.syvevik.bound.alarm.android.auth.AuthManager;
import com.syvevik.bound.alarm.android.auth.GoogleUserAccount;

import e.a.c.e_2;
import e.a.c.h;
import e.a.o;
import e.a.v;

public class LoginViewModel extends ViewModel {
    private final AuthManager authManager;
    private boolean loginRequired;
    private final b_2<Boolean> loggingIn = b_2.e(false);
    private final b_2<Boolean> finished = b_2.o();
    private final e.a.b.a_2 disposables = new e.a.b.a_2();

    public LoginViewModel(AuthManager authManager) {
        this.authManager = authManager;
    }

    public void init(boolean required) {
        loginRequired = required;
    }

    public void onSignInResult(com.google.android.gms.auth.api.signin.b_2 result) {
        // A null result, or one whose b() is false, sets loggingIn to false and skips the login
        // call.
        if (result == null || !result.b()) {
            loggingIn.accept(false);
            return;
        }
        disposables.b(authManager.login(new GoogleUserAccount(result.a()))
                .c((e_2<LoginResult>) this::onLoginResult));
    }

    private void onLoginResult(LoginResult loginResult) {
        // Only LOGGING_IN keeps loggingIn true. LOGGED_IN and LOG_IN_FAILED both clear it, and
        // only LOGGED_IN sends true to finished.
        loggingIn.accept(loginResult == LoginResult.LOGGING_IN);
        if (loginResult == LoginResult.LOGGED_IN) {
            finished.accept(true);
        }
    }

    public void onLoginLater() {
        // When login is required this does nothing, so the screen can't be left without logging
        // in.
        if (!loginRequired) {
            authManager.skipLogin();
            finished.accept(false);
        }
    }

    /** Emits once the screen is done: true when logged in, false when login was put off. */
    public v<Boolean> finished() {
        return finished.f();
    }

    public o<Integer> progressVisibility() {
        return loggingIn.f(inProgress -> inProgress ? View.VISIBLE : View.GONE);
    }

    public o<Boolean> loginFormShown() {
        return loggingIn.f(inProgress -> !inProgress);
    }

    public o<Integer> loginRequiredVisibility() {
        // The value is fixed when this is called, so a later init does not change a value already
        // returned.
        Integer visibility = loginRequired ? View.VISIBLE : View.GONE;
        return o.b(visibility);
    }

    public o<Integer> laterButtonVisibility() {
        return loginFormShown()
                .f((h<Boolean, Boolean>) new FlagCombiner(loginRequired))
                .f(shown -> shown ? View.VISIBLE : View.GONE);
    }

    /** The later button shows only where login is not required, and not while logging in. */
    static Boolean combineFlags(Boolean loginRequired, Boolean formShown) {
        // For example, required false with the form shown gives true; required true gives false
        // whatever the form state.
        return !loginRequired && formShown;
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
    }
}
