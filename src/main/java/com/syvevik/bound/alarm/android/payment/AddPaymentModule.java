/*
 * Supplies AddPaymentViewModel instances and builds a new one from the payment repository and auth
 * manager on each call.
 */
package com.syvevik.bound.alarm.android.payment;

import com.syvevik.bound.alarm.android.auth.AuthManager;
import com.syvevik.bound.alarm.android.model.AccountPaymentRepository;

public class AddPaymentModule {

  AddPaymentViewModel provideViewModel(
      AccountPaymentRepository paymentData,
      AuthManager authManager
  ) {
    return new AddPaymentViewModel(paymentData, authManager);
  }

}
