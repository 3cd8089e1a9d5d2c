/*
 * Sets a GetUpFragment's presenter field, taking a new value from the stored provider on each
 * injectMembers call. injectPresenter also lets a caller assign an existing presenter directly.
 */
package com.syvevik.bound.alarm.android.alarm.addedit.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetUpFragment_MembersInjector implements MembersInjector<GetUpFragment> {
  @Override
  public void injectMembers(GetUpFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  private Provider<AlarmTimePresenter> presenterProvider;

  public GetUpFragment_MembersInjector(
      Provider<AlarmTimePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static void injectPresenter(
      GetUpFragment instance, AlarmTimePresenter presenter) {
    instance.presenter = presenter;
  }
}
