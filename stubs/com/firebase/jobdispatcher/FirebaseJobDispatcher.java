/* Firebase JobDispatcher stand-in (not served; Google Play services is not here): no job runs through it, cancelling a tag always succeeds. */
package com.firebase.jobdispatcher;

public class FirebaseJobDispatcher {
  public static final int CANCEL_RESULT_SUCCESS = 0;

  private final GooglePlayDriver driver;

  public FirebaseJobDispatcher(GooglePlayDriver driver) {
    this.driver = driver;
  }

  public int cancel(String tag) {
    return CANCEL_RESULT_SUCCESS;
  }
}
