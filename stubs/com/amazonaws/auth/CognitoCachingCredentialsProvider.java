/*
 * AWS Mobile SDK stand-in: com.amazonaws.auth.CognitoCachingCredentialsProvider. Cognito is not here: the
 * identity is a local one, made from the logins handed in and cached in the app's shared preferences.
 */
package com.amazonaws.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazonaws.regions.Regions;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class CognitoCachingCredentialsProvider {
  private static final String IDENTITY_ID = "identityId";

  protected final ReentrantReadWriteLock o = new ReentrantReadWriteLock();
  private final SharedPreferences cache;
  private final Regions region;
  private final Map<String, String> logins = new TreeMap<>();

  public CognitoCachingCredentialsProvider(Context context, String identityPoolId, Regions region) {
    this.cache = context.getSharedPreferences("com.amazonaws.android.auth", Context.MODE_PRIVATE);
    this.region = region;
  }

  /** setLogins */
  public void a(Map<String, String> logins) {
    this.logins.clear();
    this.logins.putAll(logins);
  }

  /** getIdentityId: the identity of the logins, made and cached when there is none yet. */
  public String d() {
    o.writeLock().lock();
    try {
      String identityId = l();
      if (identityId == null || !logins.isEmpty()) {
        // Made here without calling Cognito, unlike the AWS SDK: region, colon, a UUID of the
        // logins, random when none.
        identityId = region.name().toLowerCase().replace('_', '-') + ":"
            + (logins.isEmpty() ? UUID.randomUUID() : UUID.nameUUIDFromBytes(logins.toString().getBytes()));
        cache.edit().putString(IDENTITY_ID, identityId).apply();
      }
      return identityId;
    } finally {
      o.writeLock().unlock();
    }
  }

  /** getCachedIdentityId */
  public String l() {
    return cache.getString(IDENTITY_ID, null);
  }

  /** Whether credentials are cached. */
  protected boolean i() {
    return l() != null;
  }

  /** clear */
  public void b() {
    o.writeLock().lock();
    try {
      logins.clear();
      cache.edit().remove(IDENTITY_ID).apply();
    } finally {
      o.writeLock().unlock();
    }
  }
}
