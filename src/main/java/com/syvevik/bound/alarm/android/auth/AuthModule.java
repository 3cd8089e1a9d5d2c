/*
 * Supplies the Google sign-in objects used for dependency injection. The options carry the app's
 * google_client_id string, and the GoogleApiClient is built with those options. GoogleAuth is
 * assembled from the helper, the client and an AuthManager. The factory classes in this package
 * call these methods on each get().
 */
package com.syvevik.bound.alarm.android.auth;

import android.content.Context;

import com.google.android.gms.auth.a.a_2;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.syvevik.bound.alarm.android.R;

public class AuthModule {

    public GoogleSignInHelper provideSignInHelper() {
        return new GoogleSignInHelper();
    }

    public GoogleSignInOptions provideSignInOptions(Context context) {
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.f);
        // The client id comes from string resources, so a build without R.string.google_client_id
        // cannot produce these options.
        builder.a(context.getString(R.string.google_client_id));
        builder.b();
        return builder.a();
    }

    public GoogleApiClient provideApiClient(Context context, GoogleSignInOptions signInOptions) {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(context);
        // The sign-in options built above are handed to the client builder here, so the client
        // carries the same client id.
        builder.a(a_2.g, signInOptions);
        return builder.a();
    }

    public GoogleAuth provideGoogleAuth(GoogleSignInHelper signInHelper, GoogleApiClient apiClient, AuthManager authManager) {
        return new GoogleAuth(signInHelper, apiClient, authManager);
    }
}
