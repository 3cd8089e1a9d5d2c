/*
 * Adds to the Cognito caching credentials provider a check, hasCachedCredentials, that calls i()
 * while holding o's read lock.
 */
package com.syvevik.bound.alarm.android.auth;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;

public class AppCredentialsProvider extends CognitoCachingCredentialsProvider {

    public AppCredentialsProvider(Context context, String identityPoolId, Regions region) {
        super(context, identityPoolId, region);
    }

    public boolean hasCachedCredentials() {
        // The unlock sits in finally so an exception from i() cannot leave the lock held.
        o.readLock().lock();
        try {
            return i();
        } finally {
            o.readLock().unlock();
        }
    }
}
