/*
 * A UserIdentity with no added methods, implemented by SessionAccount.
 */
package com.syvevik.bound.alarm.android.auth;

public interface UserAccount extends UserIdentity {
}
