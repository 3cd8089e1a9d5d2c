/*
 * Opens the help and bug report urls, read from string resources, with an ACTION_VIEW intent
 * started from the calling activity. If no installed app can view the url, startActivity throws
 * ActivityNotFoundException.
 */
package com.syvevik.bound.alarm.android.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.syvevik.bound.alarm.android.R;

/**
 * Opens the help and bug report pages in the browser.
 */
public final class HelpNavigator {

  private HelpNavigator() {
  }

  public static void openHelp(Activity activity) {
    openPage(activity, activity.getString(R.string.help_url));
  }

  public static void openBugReport(Activity activity) {
    openPage(activity, activity.getString(R.string.bug_report_url));
  }

  private static void openPage(Activity activity, String url) {
    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }
}
