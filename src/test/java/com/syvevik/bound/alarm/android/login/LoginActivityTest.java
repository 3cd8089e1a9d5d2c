package com.syvevik.bound.alarm.android.login;

import static com.syvevik.bound.alarm.android.MainLooper.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import backend.BoundBackend;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.syvevik.bound.alarm.android.App;
import com.syvevik.bound.alarm.android.R;
import com.syvevik.bound.alarm.android.alarm.list.AlarmListActivity;
import com.syvevik.bound.alarm.android.util.LoginIntentReader;

import io.reactivex.observers.TestObserver;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

  /**
   * Polls up to 200 times at 10 ms each, about two seconds, idling the main looper between checks.
   * It returns quietly on timeout, so callers assert afterwards.
   */
  private static void await(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
      Thread.sleep(10);
      ShadowLooper.idleMainLooper();
    }
  }

  private ActivityController<LoginActivity> start(boolean required) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
        .putExtra(LoginIntentReader.EXTRA_LOGIN_REQUIRED, required);
    return Robolectric.buildActivity(LoginActivity.class, intent).setup();
  }

  private void signIn(LoginActivity activity, String id) {
    activity.findViewById(R.id.sign_in_button).performClick();
    ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(GoogleSignInApi.ACTION_SIGN_IN, request.intent.getAction());
    assertEquals(1, request.requestCode);
    GoogleSignInAccount account = new GoogleSignInAccount(id, id + "@example.com", "Ann", "Lee", "Ann Lee");
    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, GoogleSignInApi.resultIntent(account));
  }

  @Test
  public void signingInLogsInToTheBackendAndOpensTheAlarmList() throws Exception {
    LoginActivity activity = start(false).get();
    TestObserver<Integer> progress = ViewModelProviders.of(activity).get(LoginViewModel.class).progressVisibility().test();
    // A nanoTime suffix makes this a new account each run.
    signIn(activity, "google-" + System.nanoTime());
    await(activity::isFinishing);

    // Progress starts hidden, shows during the login and is hidden again afterwards.
    progress.assertValues(View.GONE, View.VISIBLE, View.GONE);

    assertTrue(activity.isFinishing());
    // The most recent backend call is the login.
    assertTrue(BoundBackend.calls.get(BoundBackend.calls.size() - 1).startsWith("api_bound_login"));
    assertTrue(((App) activity.getApplication()).getAppComponent().getAuthManager().isLoggedIn().blockingGet());
    assertEquals(AlarmListActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void aFailedSignInOrARefusedLoginKeepsTheForm() throws Exception {
    LoginActivity activity = start(false).get();
    activity.findViewById(R.id.sign_in_button).performClick();
    Intent signInIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
    // A cancelled sign-in returns no data and never reaches the backend. The form stays visible.
    shadowOf(activity).receiveResult(signInIntent, Activity.RESULT_CANCELED, null);
    ShadowLooper.idleMainLooper();
    assertEquals(View.VISIBLE, activity.findViewById(R.id.login_form).getVisibility());

    // The call count before the attempt lets the new call be found by index.
    int calls = BoundBackend.calls.size();
    // An empty id still reaches the backend as a login, which refuses it.
    signIn(activity, "");
    await(() -> BoundBackend.calls.size() > calls);
    // The backend call and the form's return happen asynchronously, so each is awaited separately.
    await(() -> activity.findViewById(R.id.login_form).getVisibility() == View.VISIBLE);

    assertTrue(BoundBackend.calls.get(calls).startsWith("api_bound_login"));
    assertEquals(View.VISIBLE, activity.findViewById(R.id.login_form).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.indeterminate_progress).getVisibility());
    assertFalse(activity.isFinishing());
    assertFalse(((App) activity.getApplication()).getAppComponent().getAuthManager().isLoggedIn().blockingGet());
  }

  @Test
  public void laterSkipsLoginUnlessLoginIsRequired() {
    // Required mode shows the notice and hides the later button.
    LoginActivity required = start(true).get();
    assertEquals(View.VISIBLE, required.findViewById(R.id.login_required).getVisibility());
    assertEquals(View.GONE, required.findViewById(R.id.login_later).getVisibility());

    LoginActivity optional = start(false).get();
    assertEquals(View.GONE, optional.findViewById(R.id.login_required).getVisibility());
    optional.findViewById(R.id.login_later).performClick();
    ShadowLooper.idleMainLooper();

    assertTrue(optional.isFinishing());
    // Choosing later finishes without opening another screen and records the skip.
    assertNull(shadowOf(optional).getNextStartedActivity());
    assertTrue(first(((App) optional.getApplication()).getAppComponent().getAuthManager().isLoginSkipped()));
  }
}
