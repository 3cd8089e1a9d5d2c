package com.syvevik.bound.alarm.android;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: keeps the screen's state (its component) across configuration
 * changes and resumes and pauses the screen's {@link Lifecycled} children.
 *
 * @param <T> the screen's state.
 */
public abstract class BaseActivity<T> extends AppCompatActivity {

  private T state;

  protected abstract T createState();

  @SuppressWarnings("unchecked")
  public T getState() {
    if (state == null) {
      state = (T) getLastCustomNonConfigurationInstance();
      if (state == null) {
        state = createState();
      }
    }
    return state;
  }

  public App getApp() {
    return (App) getApplication();
  }

  public Lifecycled[] getChildren() {
    return new Lifecycled[0];
  }

  @Override
  public Object onRetainCustomNonConfigurationInstance() {
    return state;
  }

  // The children start after the screen's own onResume has subscribed to them
  @Override
  protected void onPostResume() {
    super.onPostResume();
    for (Lifecycled child : getChildren()) {
      child.onResume();
    }
  }

  @Override
  protected void onPause() {
    for (Lifecycled child : getChildren()) {
      child.onPause();
    }
    super.onPause();
  }
}
