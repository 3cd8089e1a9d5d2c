/*
 * Shows a subclass-chosen string resource in an alert dialog with one OK button whose null
 * listener means tapping it only dismisses the dialog.
 */
package com.syvevik.bound.alarm.android;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

public abstract class MessageDialogFragment extends AppCompatDialogFragment {
  protected abstract int getMessageResId();

  @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    return new AlertDialog.Builder(requireActivity())
        .setMessage(getMessageResId())
        .setPositiveButton(android.R.string.ok, null)
        .create();
  }
}
