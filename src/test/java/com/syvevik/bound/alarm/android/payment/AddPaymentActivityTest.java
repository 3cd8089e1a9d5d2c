/*
 * Drives AddPaymentActivity under Robolectric and checks three things: the login redirect, a saved
 * card, and a card that is declined or incomplete. logIn() must run before start() for the
 * activity to stay open. A tap on save is followed by await(), which idles the main looper until
 * the asynchronous result shows on screen. Backend requests are checked through the static
 * BoundBackend.calls list. That list is shared by all tests, so a test compares its size or its
 * last entry rather than its whole content.
 */
package com.syvevik.bound.alarm.android.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import backend.BoundBackend;

import c.g.a.y;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.stripe.android.view.CardInputWidget;
import com.syvevik.bound.alarm.android.App;
import com.syvevik.bound.alarm.android.AppComponent;
import com.syvevik.bound.alarm.android.R;
import com.syvevik.bound.alarm.android.auth.GoogleUserAccount;
import com.syvevik.bound.alarm.android.login.LoginActivity;

import io.reactivex.observers.TestObserver;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AddPaymentActivityTest {

  /**
   * y.setAccepting is a static call, so its setting outlives one test; putting false back after
   * each test keeps the saved-card test's true from reaching the others.
   */
  @After
  public void decline() {
    y.setAccepting(false);
  }

  /**
   * Polls at most 200 times, about 10 ms apart, so it gives up after roughly 2 seconds. It returns
   * quietly either way, and the assertions that follow are what fail. Idling the main looper on
   * each pass lets results posted from background threads reach the views.
   */
  private static void await(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
      Thread.sleep(10);
      ShadowLooper.idleMainLooper();
    }
  }

  /**
   * Feeds a signed-in Google account through the sign-in helper, then blocks on blockingLast until
   * the login observable completes, so the account exists before any activity starts.
   */
  public static void logIn() {
    AppComponent app = ((App) RuntimeEnvironment.getApplication()).getAppComponent();
    GoogleSignInAccount account = new GoogleSignInAccount("payer", "payer@example.com", "Ann", "Lee", "Ann Lee");
    app.getGoogleSignInHelper().getSignInResult(GoogleSignInApi.resultIntent(account));
    app.getAuthManager().login(new GoogleUserAccount(account)).blockingLast();
  }

  private AddPaymentActivity start() {
    // setup() takes the activity through create, start and resume, so its views and view model are
    // ready when this returns.
    return Robolectric.buildActivity(AddPaymentActivity.class).setup().get();
  }

  public static void typeCard(AddPaymentActivity activity, String number) {
    CardInputWidget card = activity.findViewById(R.id.card_input_widget);
    card.setCardNumber(number);
    // An expiry in 2099 keeps the date valid, so only the number decides whether the card is
    // complete.
    card.setExpiryDate(12, 2099);
    card.setCvcCode("123");
  }

  @Test
  public void withoutLoginTheScreenSendsTheUserToLogIn() {
    AddPaymentActivity activity = start();
    // The redirect is posted, so the looper must run before the next started activity can be read.
    ShadowLooper.idleMainLooper();

    assertEquals(LoginActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void aSavedCardGivesTheAccountAPaymentMethod() throws Exception {
    logIn();
    AddPaymentActivity activity = start();
    assertEquals(activity.getString(R.string.add_a_card), activity.getTitle().toString());
    // Subscribing before the tap records the initial false/INVISIBLE as well, which is why each
    // observer expects three values.
    TestObserver<Boolean> progressShown = activity.viewModel.isProgressShown().test();
    TestObserver<Integer> progress = activity.viewModel.getProgressVisibility().test();
    typeCard(activity, "4242 4242 4242 4242");
    y.setAccepting(true);
    activity.findViewById(R.id.save_card_info).performClick();
    await(activity::isFinishing);

    assertTrue(activity.isFinishing());
    progress.assertValues(View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
    progressShown.assertValues(false, true, false);
    // Entries read "function identity request", so the last call must be the addPayment request.
    assertTrue(BoundBackend.calls.get(BoundBackend.calls.size() - 1).startsWith("api_bound_addPayment"));
    AddPaymentActivity again = start();
    // The title is set asynchronously once the stored payment method is read, so the test waits
    // for it.
    await(() -> again.getTitle().toString().equals(again.getString(R.string.title_change_card)));
    assertEquals(again.getString(R.string.title_change_card), again.getTitle().toString());
  }

  @Test
  public void aDeclinedCardShowsTheErrorAndAnIncompleteOneIsNotSent() throws Exception {
    logIn();
    AddPaymentActivity activity = start();
    View save = activity.findViewById(R.id.save_card_info);
    View error = activity.findViewById(R.id.save_card_error);
    int calls = BoundBackend.calls.size();
    ((CardInputWidget) activity.findViewById(R.id.card_input_widget)).setCardNumber("4242 4242 4242 4242");
    save.performClick();
    typeCard(activity, "4242 4242 4242 4241");
    save.performClick();
    ShadowLooper.idleMainLooper();
    // Neither tap reached the backend; the count was taken before either.
    assertEquals(calls, BoundBackend.calls.size());
    assertEquals(View.INVISIBLE, activity.findViewById(R.id.save_card_progress).getVisibility());

    // Unlike the saved-card test, setAccepting is never turned on here. The full card is sent, but
    // the screen ends in its error state: the error is shown, save is enabled again and the
    // activity stays open.
    typeCard(activity, "4242 4242 4242 4242");
    save.performClick();
    await(() -> error.getVisibility() == View.VISIBLE);

    assertEquals(View.VISIBLE, error.getVisibility());
    assertTrue(save.isEnabled());
    assertFalse(activity.isFinishing());
  }
}
