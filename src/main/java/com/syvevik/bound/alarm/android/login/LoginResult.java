/*
 * The outcomes a login reports: done, still in progress, or failed.
 */
package com.syvevik.bound.alarm.android.login;

public enum LoginResult {
    LOGGED_IN,
    LOGGING_IN,
    LOG_IN_FAILED
}
