/* Firebase JobDispatcher stand-in (not served; Google Play services is not here): no job runs through it, cancelling a tag always succeeds
   and is logged in cancelledTags. */
package com.firebase.jobdispatcher;

import java.util.ArrayList;
import java.util.List;

public class FirebaseJobDispatcher {
  public static final int CANCEL_RESULT_SUCCESS = 0;

  private final GooglePlayDriver driver;

  public FirebaseJobDispatcher(GooglePlayDriver driver) {
    this.driver = driver;
  }

  public static final List<String> cancelledTags = new ArrayList<>();

  public int cancel(String tag) {
    cancelledTags.add(tag);
    return CANCEL_RESULT_SUCCESS;
  }
}
