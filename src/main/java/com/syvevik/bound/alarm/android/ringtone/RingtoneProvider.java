/*
 * Picks a display title for a ringtone uri in three steps: the system Ringtone's title, then the
 * uri's last path segment, then the default_ringtone string.
 */
package com.syvevik.bound.alarm.android.ringtone;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import com.syvevik.bound.alarm.android.R;

/**
 * The title of a ringtone, as the alarm editor shows it
 */
public class RingtoneProvider {
  private final Context context;

  public RingtoneProvider(Context context) {
    this.context = context;
  }

  public String getTitle(Uri uri) {
    Ringtone ringtone = RingtoneManager.getRingtone(context, uri);
    String title = ringtone != null ? ringtone.getTitle(context) : null;
    // An empty title counts as missing, so a ringtone titled "" falls back to the path segment.
    if (title == null || title.isEmpty()) {
      title = uri.getLastPathSegment();
    }
    return title != null ? title : context.getString(R.string.default_ringtone);
  }
}
