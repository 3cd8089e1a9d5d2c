/*
 * Links a signed-in Google account to the app's credentials through AuthManager. signIn passes
 * isLoggedIn's flag through a lambda, connects the GoogleApiClient, signs in silently and hands
 * the account to linkCredentials. getSignedInAccount repeats the connect and silent sign-in to
 * yield just the account. Both chains end by passing apiClient::d.
 */
package com.syvevik.bound.alarm.android.auth;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import e.a.b_2;
import e.a.c.h;
import e.a.c.j;
import e.a.l;
import e.a.v;

import io.reactivex.CompletableSource;

import java.util.concurrent.Callable;

public class GoogleAuth {
    private final GoogleSignInHelper signInHelper;
    private final GoogleApiClient apiClient;
    private final AuthManager authManager;

    public GoogleAuth(GoogleSignInHelper signInHelper, GoogleApiClient apiClient, AuthManager authManager) {
        this.signInHelper = signInHelper;
        this.apiClient = apiClient;
        this.authManager = authManager;
    }

    public b_2 signIn() {
        return authManager.isLoggedIn()
                .a((j<Boolean>) (loggedIn) -> loggedIn)
                .b((loggedIn) -> {
                    // When client.l() is false, the lambda throws, so silent sign-in and linking
                    // are never attempted.
                    ConnectionResult client = apiClient.a();
                    if (!client.l()) {
                        throw new RuntimeException("Failed to connect to google api client");
                    }

                    return client;
                })
                .b((connection) -> {
                    // The silent sign-in result is read through a(). When its b() is false, a
                    // RuntimeException stops the chain before linkCredentials.
                    GoogleSignInResult result = signInHelper.silentSignIn(apiClient).a();
                    if (!result.b()) {
                        throw new RuntimeException("Failed to sign in with google");
                    }

                    return result;
                })
                .a((h<GoogleSignInResult, CompletableSource>) (result) -> authManager.linkCredentials(new GoogleUserAccount(result.a())))
                .a(apiClient::d);
    }

    /**
     * Unlike signIn, this does not consult isLoggedIn and throws nothing itself. Connection and
     * sign-in results go to ConnectionResult::l and GoogleSignInResult::b rather than raising
     * exceptions.
     */
    public l<GoogleSignInAccount> getSignedInAccount() {
        return v.b((Callable<ConnectionResult>) apiClient::a)
                .a((j<ConnectionResult>) ConnectionResult::l)
                .b((connection) -> signInHelper.silentSignIn(apiClient).a())
                .a((j<GoogleSignInResult>) GoogleSignInResult::b)
                .b(GoogleSignInResult::a)
                .a(apiClient::d);
    }
}
