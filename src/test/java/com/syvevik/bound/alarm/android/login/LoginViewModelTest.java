/*
 * Exercises LoginViewModel against the app's AuthManager, watching its later-button,
 * login-required and progress visibility streams as sign-in results arrive. init(false) makes
 * login optional and init(true) requires it.
 */
package com.syvevik.bound.alarm.android.login;

import static com.syvevik.bound.alarm.android.MainLooper.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import backend.BoundBackend;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.syvevik.bound.alarm.android.App;
import com.syvevik.bound.alarm.android.auth.AuthManager;
import com.syvevik.bound.alarm.android.auth.GoogleSignInHelper;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginViewModelTest {

  private final AuthManager auth = ((App) RuntimeEnvironment.getApplication()).getAppComponent().getAuthManager();
  private final GoogleSignInHelper signIn = new GoogleSignInHelper();

  @Test
  public void theLaterButtonHidesWhileLoggingInAndNeverShowsWhereLoginIsRequired() {
    LoginViewModel optional = new LoginViewModel(auth);
    optional.init(false);
    TestObserver<Integer> later = optional.laterButtonVisibility().test();
    // Signing in with this account hides the later button while logging in and shows it again once
    // the login ends: VISIBLE, GONE, VISIBLE.
    optional.onSignInResult(signIn.getSignInResult(GoogleSignInApi.resultIntent(
        new GoogleSignInAccount("", "x@example.com", "X", "Y", "X Y"))));
    later.awaitCount(3).assertValues(View.VISIBLE, View.GONE, View.VISIBLE);

    LoginViewModel required = new LoginViewModel(auth);
    required.init(true);
    TestObserver<Boolean> finished = required.finished().test();
    // Where login is required, choosing to log in later does nothing: the later button stays
    // hidden, the required notice shows, nothing finishes and login is not marked skipped.
    required.onLoginLater();

    required.laterButtonVisibility().test().assertValues(View.GONE);
    required.loginRequiredVisibility().test().assertValues(View.VISIBLE);
    finished.assertNoValues();
    assertFalse(first(auth.isLoginSkipped()));
  }

  @Test
  public void aSignInWithoutAnAccountNeverReachesTheBackend() {
    LoginViewModel viewModel = new LoginViewModel(auth);
    viewModel.init(false);
    int calls = BoundBackend.calls.size();
    TestObserver<Integer> progress = viewModel.progressVisibility().test();
    // An intent with no account and a null result both leave progress hidden, GONE three times and
    // never VISIBLE, and add no backend call.
    viewModel.onSignInResult(signIn.getSignInResult(new Intent()));
    viewModel.onSignInResult(null);

    progress.assertValues(View.GONE, View.GONE, View.GONE);
    assertEquals(calls, BoundBackend.calls.size());
  }
}
