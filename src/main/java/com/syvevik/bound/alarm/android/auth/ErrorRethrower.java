/*
 * A shared function object that ignores its input and always throws a RuntimeException reporting a
 * failed Cognito token refresh.
 */
package com.syvevik.bound.alarm.android.auth;

import e.a.c.h;

public final class ErrorRethrower implements h {

    /**
     * The private constructor makes INSTANCE the only instance.
     */
    public static final ErrorRethrower INSTANCE = new ErrorRethrower();

    private ErrorRethrower() {
    }

    @Override
    public final Object apply(Object it) {
        throw new RuntimeException("Failed to refresh token with cognito");
    }
}
