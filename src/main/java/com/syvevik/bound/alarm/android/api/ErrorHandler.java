/*
 * Maps a LoginResult through SyncManager.throwErrorFromLoginResult and is shared as a single
 * stateless INSTANCE.
 */
package com.syvevik.bound.alarm.android.api;

import com.syvevik.bound.alarm.android.login.LoginResult;

import e.a.c.h;

public final class ErrorHandler implements h<LoginResult, Object> {

    public static final ErrorHandler INSTANCE = new ErrorHandler();

    private ErrorHandler() {
    }

    @Override
    public Object apply(LoginResult loginResult) throws Exception {
        SyncManager.throwErrorFromLoginResult(loginResult);
        // Reached only if the SyncManager call returns normally, and the null carries no value.
        return null;
    }
}
