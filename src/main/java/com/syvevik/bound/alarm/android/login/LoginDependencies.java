/*
 * The single injection point for a LoginActivity's dependencies.
 */
package com.syvevik.bound.alarm.android.login;

public interface LoginDependencies {

    void inject(LoginActivity activity);
}
