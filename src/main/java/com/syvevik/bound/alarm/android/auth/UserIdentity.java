/*
 * The user view shared by GoogleUserAccount and SessionAccount.
 */
package com.syvevik.bound.alarm.android.auth;

public interface UserIdentity {
    String getProviderDomain();
    String getEmail();
    String getUserId();
    PersonName getName();

    boolean isValid();
}
