/*
 * Holds the add-card screen's state as streams. submitCardToken pushes a card into cardRelay, and
 * onResume sends cards to the repository's submitPayment. onResume also turns cards and results
 * into View visibility codes (0 visible, 4 invisible, 8 gone) and into finish events. beginSaving
 * and the login chain share the saving flag.
 */
package com.syvevik.bound.alarm.android.payment;

import c.d.b.b_2;
import c.d.b.c_2;
import c.g.a.a.e_2;
import c.g.a.a.s;

import com.syvevik.bound.alarm.android.Lifecycled;
import com.syvevik.bound.alarm.android.R;
import com.syvevik.bound.alarm.android.auth.AuthManager;
import com.syvevik.bound.alarm.android.model.AccountInfo;
import com.syvevik.bound.alarm.android.model.AccountPaymentRepository;

import e.a.c.j;
import e.a.o;

import io.reactivex.functions.Action;

public class AddPaymentViewModel implements Lifecycled {

  private final b_2<Integer> progressVisibility;
  private final b_2<Integer> errorVisibility;
  private final b_2<Object> finishRelay;
  private final e.a.b.a_2 disposables = new e.a.b.a_2();
  private final c_2<e_2> cardRelay;
  private final AccountPaymentRepository paymentData;
  private final AuthManager authManager;
  private boolean buttonsEnabled = true;
  private boolean saving = false;

  public AddPaymentViewModel(AccountPaymentRepository paymentData, AuthManager authManager) {
    this.paymentData = paymentData;
    this.authManager = authManager;
    finishRelay = b_2.o();
    cardRelay = c_2.o();
    // Progress starts at 4 (invisible) and the error at 8 (gone).
    progressVisibility = b_2.e(4);
    errorVisibility = b_2.e(8);
  }

  @Override
  public void onResume() {

    final o<e_2> cards = cardRelay
        .b(e_2::q)
        .k();

    final o<s> tokens = cards.c(paymentData::submitPayment).k();

    // A card shows progress (0) and hides the error (8). Each result sets progress to 4;
    // EMPTY_RESULT sets the error to 0, while any other result sets it to 8 and goes to
    // finishRelay. The login chain forwards a value only when saving is true and the value is
    // false.
    disposables.a(

        authManager.observeLoggedIn()
            .b((j<Boolean>) loggedIn -> saving)
            .b((j<Boolean>) loggedIn -> !loggedIn)
            .c((e.a.c.e_2) finishRelay),

        cards.f(card -> 0).c((e.a.c.e_2<Integer>) progressVisibility),

        cards.f(card -> 8).c((e.a.c.e_2<Integer>) errorVisibility),

        tokens.f(status -> 4).c((e.a.c.e_2<Integer>) progressVisibility),

        tokens.f(status -> status != AccountPaymentRepository.EMPTY_RESULT ? 8 : 0)
            .c((e.a.c.e_2<Integer>) errorVisibility),

        tokens.b(status -> status != AccountPaymentRepository.EMPTY_RESULT)
            .c((e.a.c.e_2) finishRelay)
    );
  }

  public o<Boolean> isProgressShown() {
    return progressVisibility.f(integer -> integer == 0);
  }

  public o<Integer> getProgressVisibility() {
    return progressVisibility;
  }

  public e.a.v<Integer> getTitle() {
    // AccountInfo.EMPTY gives the add_a_card title, and any other account info gives
    // title_change_card.
    return paymentData.getAccountInfo()
        .d(1L)
        .l()
        .c(accountInfo -> accountInfo == AccountInfo.EMPTY
            ? R.string.add_a_card : R.string.title_change_card);
  }

  public e.a.b_2 finishEvents() {
    return finishRelay.d(1L).g();
  }

  public o<Integer> getErrorVisibility() {
    return errorVisibility;
  }

  @Override
  public void onPause() {
    disposables.a();
  }

  public void submitCardToken(e_2 card) {
    // Drops the card when it is null or when buttonsEnabled is false.
    if (buttonsEnabled && card != null) {
      cardRelay.accept(card);
    }
  }

  public e.a.b_2 beginSaving() {
    // Keeps logged-out values only while saving is false. The attached action then sets saving,
    // which closes this predicate and opens the finish path in onResume's login chain.
    return authManager.observeLoggedIn()
        .b(loggedIn -> !loggedIn)
        .b(loggedIn -> !saving)
        .d(1L)
        .g()
        .b((Action) () -> saving = true);
  }
}
