/*
 * Base for add/edit fragments. Once the view exists, it hands the host activity's component to the
 * subclass so that it can bind its presenter.
 */
package com.syvevik.bound.alarm.android.alarm.addedit;

import android.os.Bundle;
import android.view.View;

import com.syvevik.bound.alarm.android.BaseFragment;

public abstract class AddEditBaseFragment extends BaseFragment {
  protected abstract void bindPresenter(AddEditTarget component);

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The host must be an AddEditAlarmActivity, or this cast throws ClassCastException.
    bindPresenter(((AddEditAlarmActivity) getActivity()).getActivityComponent());
  }
}
