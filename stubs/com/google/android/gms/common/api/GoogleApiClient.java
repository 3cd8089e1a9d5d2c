/* Google Play services stand-in: GoogleApiClient, connecting to the stand-in's services. */
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
  GoogleApiClient() {
  }

  /** blockingConnect */
  public ConnectionResult a() {
    return new ConnectionResult(ConnectionResult.SUCCESS);
  }

  /** disconnect */
  public void d() {
  }

  public static class Builder {
    public Builder(Context context) {
    }

    /** addApi */
    public <O> Builder a(Api api, O options) {
      return this;
    }

    /** build */
    public GoogleApiClient a() {
      return new GoogleApiClient();
    }
  }
}
