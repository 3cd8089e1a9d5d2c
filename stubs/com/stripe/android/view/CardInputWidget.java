/*
 * Stripe stand-in (billing is not here): com.stripe.android.view.CardInputWidget, a plain row of the fields a card
 * needs: number, expiry (MM/YY) and CVC. getCard() gives the card typed in, or null while a field is incomplete.
 */
package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import c.g.a.a.e_2;

public class CardInputWidget extends LinearLayout {
  private final EditText numberField;
  private final EditText expiryField;
  private final EditText cvcField;

  public CardInputWidget(Context context) {
    this(context, null);
  }

  public CardInputWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    numberField = addField(context, "1234 1234 1234 1234", InputType.TYPE_CLASS_NUMBER, 3f);
    expiryField = addField(context, "MM/YY", InputType.TYPE_CLASS_DATETIME | InputType.TYPE_DATETIME_VARIATION_DATE, 1f);
    cvcField = addField(context, "CVC", InputType.TYPE_CLASS_NUMBER, 1f);
  }

  private EditText addField(Context context, String hint, int inputType, float weight) {
    EditText field = new EditText(context);
    field.setHint(hint);
    field.setSingleLine(true);
    field.setInputType(inputType);
    addView(field, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
    return field;
  }

  public void setCardNumber(String cardNumber) {
    numberField.setText(cardNumber);
  }

  public void setExpiryDate(int month, int year) {
    expiryField.setText(String.format("%02d/%02d", month, year % 100));
  }

  public void setCvcCode(String cvcCode) {
    cvcField.setText(cvcCode);
  }

  /** The card typed in, or null when the number, expiry or CVC is incomplete. */
  public e_2 getCard() {
    String number = numberField.getText().toString().replaceAll("[\\s-]", "");
    String[] expiry = expiryField.getText().toString().trim().split("/");
    String cvc = cvcField.getText().toString().trim();
    if (number.length() < 12 || expiry.length != 2 || cvc.length() < 3) {
      return null;
    }
    try {
      int month = Integer.parseInt(expiry[0].trim());
      int year = Integer.parseInt(expiry[1].trim());
      return month < 1 || month > 12 ? null : new e_2(number, month, year, cvc, null);
    } catch (NumberFormatException e) {
      return null;
    }
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    numberField.setEnabled(enabled);
    expiryField.setEnabled(enabled);
    cvcField.setEnabled(enabled);
  }
}
