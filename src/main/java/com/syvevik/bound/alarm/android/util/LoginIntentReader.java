package com.syvevik.bound.alarm.android.util;

import android.content.Intent;

public final class LoginIntentReader {
    /** Whether the user must log in: without it the login screen offers to log in later. */
    public static final String EXTRA_LOGIN_REQUIRED = "login_required";

    private LoginIntentReader() {
    }

    public static boolean read(Intent intent) {
        return intent != null && intent.getBooleanExtra(EXTRA_LOGIN_REQUIRED, false);
    }
}
