/*
 * Sends a payment token through PaymentTokenSaver and, when that yields a real result, stores the
 * token's name and email as the local account; reads of the account go straight to
 * AccountInfoStore.
 */
package com.syvevik.bound.alarm.android.model;

import c.g.a.a.e_2;
import c.g.a.a.s;

import com.syvevik.bound.alarm.android.api.payment.PaymentTokenSaver;

import e.a.o;

import java.util.Date;

public class AccountPaymentRepository {

  public static final s EMPTY_RESULT = new s((String) null, false, (Date) null, false, (e_2) null);

  private final AccountInfoStore accountStore;
  private final PaymentTokenSaver paymentService;

  public AccountPaymentRepository(AccountInfoStore accountStore, PaymentTokenSaver paymentService) {
    this.accountStore = accountStore;
    this.paymentService = paymentService;
  }

  public o<AccountInfo> getAccountInfo() {
    return this.accountStore.loadAccountInfo();
  }

  public o<s> submitPayment(e_2 token) {
    return this.paymentService.saveStripeToken(token)
        .c(EMPTY_RESULT)
        .b((result) -> {
          // The check is by reference: only a result other than the EMPTY_RESULT instance given to
          // c leads to saving token.g() as the name and token.l() as the email.
          if (result != EMPTY_RESULT) {
            this.accountStore.saveAccountInfo(token.g(), token.l());
          }
        });
  }
}
