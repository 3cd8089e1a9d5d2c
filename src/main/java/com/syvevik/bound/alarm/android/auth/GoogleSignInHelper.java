/*
 * Puts two sign-in calls reached through a_2.j behind instance methods: one reads a
 * GoogleSignInResult from a result Intent, and one starts a silent sign-in on a given
 * GoogleApiClient.
 */
package com.syvevik.bound.alarm.android.auth;

import android.content.Intent;

import com.google.android.gms.auth.a.a_2;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.e_2;

public class GoogleSignInHelper {

    public GoogleSignInResult getSignInResult(Intent data) {
        return a_2.j.a(data);
    }

    public e_2<GoogleSignInResult> silentSignIn(GoogleApiClient apiClient) {
        return a_2.j.c(apiClient);
    }
}
