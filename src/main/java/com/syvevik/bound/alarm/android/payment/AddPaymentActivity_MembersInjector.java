/*
 * Fills an AddPaymentActivity's input method manager, view model, scheduler and navigator from
 * outside the activity, with one static method per field. Each method writes the field directly,
 * so none of those fields can be private in AddPaymentActivity, and nothing here checks for null.
 */
package com.syvevik.bound.alarm.android.payment;

import android.view.inputmethod.InputMethodManager;

import com.syvevik.bound.alarm.android.IntentFactory;

import d.b_2;

import e.a.u;

public final class AddPaymentActivity_MembersInjector implements b_2<AddPaymentActivity> {
  public static void injectInputMethodManager(
      AddPaymentActivity instance, InputMethodManager inputMethodManager) {
    instance.inputMethodManager = inputMethodManager;
  }

  public static void injectViewModel(AddPaymentActivity instance, AddPaymentViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectScheduler(AddPaymentActivity instance, u scheduler) {
    instance.scheduler = scheduler;
  }

  public static void injectNavigator(AddPaymentActivity instance, IntentFactory navigator) {
    instance.navigator = navigator;
  }
}
