/* Google Play services stand-in: GoogleApiClient, connecting to the stand-in's services while
   GoogleApiAvailability answers them available. */
package com.google.android.gms.common.api;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
  GoogleApiClient() {
  }

  /** blockingConnect */
  public ConnectionResult a() {
    return new ConnectionResult(com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(null));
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

    /** The stand-in's services always connect: nothing to manage with the activity. */
    public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
      // Listener never called; Google's reports failed connections to it.
      return this;
    }

    public <O> Builder addApi(Api api, O options) {
      return a(api, options);
    }

    public GoogleApiClient build() {
      return a();
    }
  }

  public interface OnConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
  }
}
