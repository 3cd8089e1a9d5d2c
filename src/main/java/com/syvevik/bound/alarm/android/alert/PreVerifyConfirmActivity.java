/*
 * Reads the alarm from the extra that createIntent writes, then lives only as long as its dialog.
 * Closing the dialog by either button, or in any other way, finishes the activity. Yes first hands
 * the alarm to AlertServiceLauncher.startAlarm.
 */
package com.syvevik.bound.alarm.android.alert;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.syvevik.bound.alarm.android.R;
import com.syvevik.bound.alarm.android.alert.service.AlertServiceLauncher;
import com.syvevik.bound.alarm.android.model.Alarm;

import org.parceler.Parcels;

/**
 * Asks whether to verify an upcoming alarm now, and on yes starts its verification early.
 */
public class PreVerifyConfirmActivity extends AppCompatActivity {
  private Alarm alarm;

  /**
   * The alarm is wrapped with Parcels under the key alarm, the same key onCreate unwraps, so the
   * two places must change together.
   */
  public static Intent createIntent(Context context, Alarm alarm) {
    return new Intent(context, PreVerifyConfirmActivity.class).putExtra("alarm", Parcels.wrap(alarm));
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // If the unwrapped alarm is null, the activity throws IllegalStateException instead of showing
    // a dialog with nothing to verify.
    alarm = Parcels.unwrap(getIntent().getParcelableExtra("alarm"));
    if (alarm == null) {
      throw new IllegalStateException("Missing extra: alarm");
    }

    // The no button passes a null listener, so it only closes the dialog and leaves the dismiss
    // listener to finish the activity.
    new AlertDialog.Builder(this)
        .setTitle(R.string.pre_verify_confirm_title)
        .setMessage(R.string.pre_verify_confirm_message)
        .setPositiveButton(R.string.pre_verify_confirm_yes, (dialog, which) -> verifyNow())
        .setNegativeButton(R.string.pre_verify_confirm_no, null)
        .setOnDismissListener(dialog -> finish())
        .show();
  }

  private void verifyNow() {
    // Passes the application context rather than this activity, which finishes as soon as the
    // dialog closes.
    new AlertServiceLauncher(getApplicationContext()).startAlarm(alarm);
  }
}
