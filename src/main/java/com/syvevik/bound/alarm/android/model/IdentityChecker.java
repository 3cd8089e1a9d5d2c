/*
 * Answers whether the current identity from AuthManager equals one of three fixed identity ids;
 * each public check fetches the id again through matchesIdentity, so no result is cached.
 */
package com.syvevik.bound.alarm.android.model;

import com.syvevik.bound.alarm.android.auth.AuthManager;

public class IdentityChecker {

  private final AuthManager identityProvider;

  public IdentityChecker(AuthManager identityProvider) {
    this.identityProvider = identityProvider;
  }

  public boolean isFirstTestUser() {
    return matchesIdentity("IDENTITY_ID_PLACEHOLDER_1");
  }

  public boolean isSecondTestUser() {
    return matchesIdentity("IDENTITY_ID_PLACEHOLDER_2");
  }

  public boolean isThirdTestUser() {
    return matchesIdentity("IDENTITY_ID_PLACEHOLDER_3");
  }

  private boolean matchesIdentity(String identityId) {
    String id = identityProvider.getIdentityId();
    // A null identity counts as no match for every check.
    return id != null && id.equals(identityId);
  }
}
