/*
 * Declares one entry point that fills the dependencies of an AddPaymentActivity.
 */
package com.syvevik.bound.alarm.android.payment;

public interface AddPaymentComponent {

  void inject(AddPaymentActivity activity);
}
