/*
 * Static setters that each assign one injected collaborator to a field of StayUpFragment. None
 * depends on another, so they can be called in any order, and each one overwrites whatever the
 * field held before.
 */
package com.syvevik.bound.alarm.android.alarm.addedit.fields;

import android.view.inputmethod.InputMethodManager;

import d.b_2;

public final class StayUpFragmentInjector implements b_2<StayUpFragment> {
  public static void injectInputMethodManager(StayUpFragment fragment,
      InputMethodManager inputMethodManager) {
    fragment.inputMethodManager = inputMethodManager;
  }

  /**
   * The stayUpModel field takes a PenaltyPresenter, while costModel below takes the separate
   * PenaltyViewModel type.
   */
  public static void injectStayUpModel(StayUpFragment fragment, PenaltyPresenter stayUpModel) {
    fragment.stayUpModel = stayUpModel;
  }

  public static void injectTimerModel(StayUpFragment fragment,
      VerificationTimerPresenter timerModel) {
    fragment.timerModel = timerModel;
  }

  public static void injectBarcodeModel(StayUpFragment fragment,
      BarcodeFieldViewModel barcodeModel) {
    fragment.barcodeModel = barcodeModel;
  }

  /**
   * Takes a PenaltyViewModel, a different type from the PenaltyPresenter set by injectStayUpModel.
   */
  public static void injectCostModel(StayUpFragment fragment, PenaltyViewModel costModel) {
    fragment.costModel = costModel;
  }

  public static void injectPaymentModel(StayUpFragment fragment,
      PaymentMethodViewModel paymentModel) {
    fragment.paymentModel = paymentModel;
  }
}
