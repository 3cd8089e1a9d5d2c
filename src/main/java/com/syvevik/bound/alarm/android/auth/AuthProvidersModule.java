/*
 * Factory methods that wire the authentication layer. They build a credentials provider from the
 * identity-pool string resource in the US_EAST_1 region, login-skip preferences over a k storage,
 * an AuthRepository handed out as AuthManager, and an IdentityChecker around that manager. Each
 * dependency comes in as a parameter, so the caller decides which instances are shared.
 */
package com.syvevik.bound.alarm.android.auth;

import android.content.Context;

import c.a.a.a.k;

import com.amazonaws.regions.Regions;
import com.syvevik.bound.alarm.android.R;
import com.syvevik.bound.alarm.android.analytics.Analytics;
import com.syvevik.bound.alarm.android.api.LambdaAuthClient;
import com.syvevik.bound.alarm.android.model.IdentityChecker;
import com.syvevik.bound.alarm.android.util.AlarmPreferences;

import e.a.u;

public class AuthProvidersModule {

    AppCredentialsProvider provideCognitoProvider(Context context) {
        return new AppCredentialsProvider(context, context.getString(R.string.aws_identity_pool_id), Regions.US_EAST_1);
    }

    LoginSkipPreferences provideSkipPreferences(k storage) {
        return new LoginSkipPreferences(storage);
    }

    /**
     * The returned AuthRepository keeps this credentials provider and these skip preferences.
     * Login state and the skip flag therefore live in whichever instances the caller passes here.
     */
    AuthManager provideAuthManager(AppCredentialsProvider credentialsProvider, AlarmPreferences deviceInfo, Analytics analytics, LambdaAuthClient authApi, LoginSkipPreferences loginPreferences, u ioScheduler) {
        return new AuthRepository(credentialsProvider, deviceInfo, analytics, authApi, loginPreferences, ioScheduler);
    }

    IdentityChecker provideIdentityChecker(AuthManager authManager) {
        return new IdentityChecker(authManager);
    }
}
