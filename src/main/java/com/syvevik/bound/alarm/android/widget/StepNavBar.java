/*
 * Wires the back and next buttons to a LoadingView. Clicks call goBack and goNext, and the page
 * and status values set the back button's visibility, the next button's label and whether next is
 * enabled. The buttons are found by id, so setViewModel must run after the bar's children exist.
 */
package com.syvevik.bound.alarm.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvevik.bound.alarm.android.R;

/**
 * The back and next buttons under the steps of a {@link LoadingView}
 */
public class StepNavBar extends LinearLayout {
  private final e.a.b.a_2 disposables = new e.a.b.a_2();

  public StepNavBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setViewModel(LoadingView viewModel) {
    View back = findViewById(R.id.nav_back);
    TextView next = findViewById(R.id.nav_next);
    back.setOnClickListener(v -> viewModel.goBack());
    next.setOnClickListener(v -> viewModel.goNext());

    disposables.a();
    disposables.a(
        viewModel.getPages().c((e.a.c.e_2<Integer>) page -> {
          // INVISIBLE rather than GONE keeps the bar's layout from shifting on the first page.
          back.setVisibility(page > 0 ? View.VISIBLE : View.INVISIBLE);
          // For example, with 3 steps, pages 0 and 1 show next and page 2 shows save.
          next.setText(page < viewModel.getStepCount() - 1 ? R.string.nav_next : R.string.nav_save);
        }),
        viewModel.getStatusChanges()
            .c((e.a.c.e_2<LoadingView.Status>) status -> next.setEnabled(status == LoadingView.Status.LOADED)));
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    disposables.a();
  }
}
