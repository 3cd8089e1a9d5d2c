/*
 * Static helpers for activities: hiding the soft keyboard, enabling or disabling a whole view
 * tree, toggling visibility, and letting a window show over the lock screen with the screen kept
 * on.
 */
package com.syvevik.bound.alarm.android.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Small helpers to show, hide, enable and disable views, the keyboard and the window
 */
public final class ViewVisibility {
  private ViewVisibility() {
  }

  public static void hideKeyboard(InputMethodManager inputMethodManager, Activity activity) {
    View focus = activity.getCurrentFocus();
    // With no focused view there is no window token to pass, so nothing is hidden.
    if (focus != null) {
      inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }
  }

  public static void setEnabled(View view, boolean enabled) {
    view.setEnabled(enabled);
    // Recurses through the whole tree, so every descendant gets the same state, not just the
    // direct children.
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        setEnabled(group.getChildAt(i), enabled);
      }
    }
  }

  public static void setVisible(View view, boolean visible) {
    // Hidden views use GONE, so they take up no space in the layout.
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public static void configureWindow(Window window) {
    // These flags turn the screen on, keep it on, and show the window above the keyguard or
    // dismiss it.
    window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
  }

  public static void applyTo(Window window) {
    configureWindow(window);
  }
}
