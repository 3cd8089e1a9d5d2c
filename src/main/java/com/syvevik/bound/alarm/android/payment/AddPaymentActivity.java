/*
 * Screen where the user enters a card and saves it, driven by the injected view model's title,
 * progress, error and navigation streams. onCreate injects the fields and finds the views.
 * onResume binds each view-model stream to a view or an action, and binds the save button to
 * submitCardToken. onPause hides the keyboard and calls disposables.a() with no arguments.
 */
package com.syvevik.bound.alarm.android.payment;

import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syvevik.bound.alarm.android.App;
import com.syvevik.bound.alarm.android.BaseActivity;
import com.syvevik.bound.alarm.android.IntentFactory;
import com.syvevik.bound.alarm.android.Lifecycled;
import com.syvevik.bound.alarm.android.R;
import com.syvevik.bound.alarm.android.util.ViewVisibility;
import com.stripe.android.view.CardInputWidget;

import e.a.c.e_2;
import e.a.u;

public class AddPaymentActivity extends BaseActivity<AddPaymentComponent> {

  private final e.a.b.a_2 disposables = new e.a.b.a_2();

  /**
   * Package-private so the generated member injector can set them; they stay null until
   * getState().inject(this) runs in onCreate.
   */
  InputMethodManager inputMethodManager;
  IntentFactory navigator;
  u scheduler;
  AddPaymentViewModel viewModel;
  private Button saveButton;
  private ProgressBar saveProgress;
  private TextView saveError;
  private CardInputWidget cardInput;

  /**
   * Until onCreate has run the injection, the array holds a null view model.
   */
  @Override
  public Lifecycled[] getChildren() {
    return new Lifecycled[] { viewModel };
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_payment);
    getState().inject(this);
    cardInput = (CardInputWidget) findViewById(R.id.card_input_widget);
    saveButton = (Button) findViewById(R.id.save_card_info);
    saveProgress = (ProgressBar) findViewById(R.id.save_card_progress);
    saveError = (TextView) findViewById(R.id.save_card_error);
  }

  @Override
  public void onPause() {
    super.onPause();
    ViewVisibility.hideKeyboard(inputMethodManager, this);
    disposables.a();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Every binding except the title is first given the injected main scheduler; isProgressShown
    // feeds setSaveEnabled, so the card input and the save button are off while progress is
    // visible.
    disposables.a(
        viewModel.getTitle()
            .b((e_2<Integer>) this::setTitle),

        viewModel.getProgressVisibility()
            .a(scheduler)
            .c((e_2<Integer>) saveProgress::setVisibility),

        viewModel.getErrorVisibility()
            .a(scheduler)
            .c((e_2<Integer>) saveError::setVisibility),

        viewModel.isProgressShown()
            .a(scheduler)
            .c((e_2<Boolean>) shown -> setSaveEnabled(!shown)),

        viewModel.finishEvents()
            .a(scheduler)
            .e(this::finish),

        viewModel.beginSaving()
            .a(scheduler)
            .e(this::openNextScreen),

        c.d.a.b.a_2.a(saveButton)
            .c((e_2<Object>) ignored -> {
              // Stripe's getCard() returns null for an incomplete card, and submitCardToken drops
              // null.
              viewModel.submitCardToken(cardInput.getCard());
            })

    );
  }

  /**
   * Runs when beginSaving completes, which needs a logged-out user, so saving a card leads to the
   * login screen.
   */
  private void openNextScreen() {
    startActivity(navigator.createLoginIntent(this));
  }

  private void setSaveEnabled(boolean enabled) {
    saveButton.setEnabled(enabled);
    ViewVisibility.setEnabled(cardInput, enabled);
  }

  @Override
  protected AddPaymentComponent createState() {
    return DaggerAddPaymentComponent.builder()
        .setAppComponent(((App) getApplication()).getAppComponent())
        .build();
  }
}
