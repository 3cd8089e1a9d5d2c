/*
 * Tests of the backend clients against live invocations through a LambdaInvokerFactory with a Gson
 * data binder. setUp builds the credentials, the auth repository and the Google auth by hand. A
 * single scheduler object, built from RxJava's trampoline scheduler, is passed to every client, so
 * the Rx work runs on the calling thread and blocking calls return results in order. Each test
 * logs a user in first where the backend needs one, then drives login, alarm setup or card saving
 * and checks what comes back or what was stored.
 */
package com.syvevik.bound.alarm.android.api;

import static com.syvevik.bound.alarm.android.MainLooper.first;
import static com.syvevik.bound.alarm.android.MainLooper.get;
import static com.syvevik.bound.alarm.android.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;

import c.a.a.a.k;
import c.g.a.a.e_2;
import c.g.a.y;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaDataBinder;
import com.amazonaws.mobileconnectors.lambdainvoker.LambdaInvokerFactory;
import com.amazonaws.regions.Regions;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.gson.Gson;
import com.syvevik.bound.alarm.android.R;
import com.syvevik.bound.alarm.android.analytics.NoOpAnalytics;
import com.syvevik.bound.alarm.android.api.payment.LambdaPaymentApi;
import com.syvevik.bound.alarm.android.api.payment.PaymentTokenSaver;
import com.syvevik.bound.alarm.android.api.setup.AlarmSetupManager;
import com.syvevik.bound.alarm.android.api.setup.LambdaAlarmSetupApi;
import com.syvevik.bound.alarm.android.api.setup.SetupRequestFactory;
import com.syvevik.bound.alarm.android.auth.AppCredentialsProvider;
import com.syvevik.bound.alarm.android.auth.AuthManager;
import com.syvevik.bound.alarm.android.auth.AuthModule;
import com.syvevik.bound.alarm.android.auth.AuthRepository;
import com.syvevik.bound.alarm.android.auth.GoogleAuth;
import com.syvevik.bound.alarm.android.auth.GoogleSignInHelper;
import com.syvevik.bound.alarm.android.auth.GoogleUserAccount;
import com.syvevik.bound.alarm.android.auth.LoginSkipPreferences;
import com.syvevik.bound.alarm.android.auth.PersonName;
import com.syvevik.bound.alarm.android.auth.UserIdentity;
import com.syvevik.bound.alarm.android.login.LoginResult;
import com.syvevik.bound.alarm.android.model.AlarmRepo;
import com.syvevik.bound.alarm.android.model.AlarmStore;
import com.syvevik.bound.alarm.android.model.AlarmVerificationRecord;
import com.syvevik.bound.alarm.android.model.IdentityChecker;
import com.syvevik.bound.alarm.android.payment.stripe.PaymentKeySelector;
import com.syvevik.bound.alarm.android.util.AlarmPreferences;

import e.a.u;

import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
import io.realm.H;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackendClientsTest {

  /**
   * Collects the analytics calls in the order they happen, so the login test can check which were
   * made.
   */
  private final List<String> tracked = new ArrayList<>();
  private final u scheduler = new u(Schedulers.trampoline());
  private Context context;
  private AppCredentialsProvider credentials;
  private LambdaInvokerFactory invoker;
  private final LambdaDataBinder binder = new GsonDataBinder(new Gson());
  private AuthManager auth;
  private GoogleAuth googleAuth;

  @Before
  public void setUp() {
    context = RuntimeEnvironment.getApplication();
    H.init(context);
    // The identity pool id comes from a string resource, and the region is fixed to US_EAST_1 for
    // both the credentials and the invoker.
    credentials = new AppCredentialsProvider(context, context.getString(R.string.aws_identity_pool_id), Regions.US_EAST_1);
    invoker = new LambdaInvokerFactory(context, Regions.US_EAST_1, credentials, new ClientConfiguration());
    // The analytics passed in records sign-ups and logins into tracked; every other call is left
    // to NoOpAnalytics.
    auth = new AuthRepository(credentials, new AlarmPreferences(), new NoOpAnalytics() {
      @Override public void trackSignUp() {
        tracked.add("sign up");
      }

      @Override public void trackLogin() {
        tracked.add("login");
      }
    }, new LambdaAuthClient(invoker.build(LambdaAuthApi.class, binder), scheduler),
        new LoginSkipPreferences(new k(context.getSharedPreferences("test", 0))), scheduler);
    AuthModule authModule = new AuthModule();
    // Google auth is built from the module's provide methods in the order they depend on each
    // other: sign-in options, then the API client, then the auth itself.
    googleAuth = authModule.provideGoogleAuth(authModule.provideSignInHelper(),
        authModule.provideApiClient(context, authModule.provideSignInOptions(context)), auth);
  }

  @After
  public void declineCards() {
    // Turns the accepting setting back off after each test, since the card test switches it on.
    y.setAccepting(false);
  }

  private GoogleUserAccount signInWithGoogle(String id) {
    GoogleSignInAccount account = new GoogleSignInAccount(id, id + "@example.com", "Ann", "Lee", "Ann Lee");
    // Passes a sign-in result intent for the account through the helper before the account is used
    // to log in.
    new GoogleSignInHelper().getSignInResult(GoogleSignInApi.resultIntent(account));
    return new GoogleUserAccount(account);
  }

  @Test
  public void aGoogleLoginReachesTheBackendAndOnlyTheFirstMakesAnAccount() {
    // nanoTime makes the id new on every run, so the first login always creates an account.
    GoogleUserAccount user = signInWithGoogle("google-" + System.nanoTime());

    assertEquals(Arrays.asList(LoginResult.LOGGING_IN, LoginResult.LOGGED_IN), auth.login(user).toList().blockingGet());
    assertTrue(auth.isLoggedIn().blockingGet());
    // A second login of the same user only logs in, which is why tracked holds exactly one "sign
    // up" followed by one "login".
    assertEquals(LoginResult.LOGGED_IN, auth.login(user).blockingLast());
    assertEquals(Arrays.asList("sign up", "login"), tracked);
  }

  @Test
  public void aLoginTheBackendRefusesFails() {
    UserIdentity stranger = new UserIdentity() {
      @Override public String getProviderDomain() {
        return "example.com";
      }

      @Override public String getEmail() {
        return "x@example.com";
      }

      @Override public String getUserId() {
        return "x";
      }

      @Override public PersonName getName() {
        return new PersonName("X", "Y", "X Y");
      }

      @Override public boolean isValid() {
        return true;
      }
    };

    // A login the backend refuses ends with LOG_IN_FAILED, leaves no identity id and reports the
    // user as logged out.
    assertEquals(LoginResult.LOG_IN_FAILED, auth.login(stranger).blockingLast());
    assertEquals(null, auth.getIdentityId());
    assertFalse(first(auth.observeLoggedIn()));
  }

  @Test
  public void anAlarmSetupStoresTheServerTimeTheBackendAnsweredAndARefusedOneFails() {
    auth.login(signInWithGoogle("setup-user")).blockingLast();
    AlarmRepo repo = new AlarmRepo();
    AlarmStore store = new AlarmStore();
    repo.ensureDraft();
    int id = first(repo.observeDraft()).getId();
    // Commits the draft with empty callbacks, so the alarm exists before the setup runs.
    repo.applyEdit(id, () -> { }, error -> { });
    Gson gson = new Gson();
    AlarmProcessor processor = new AlarmProcessor(invoker.build(LambdaAlarmApi.class, binder), gson, googleAuth,
        auth, repo, store, scheduler, scheduler);
    AlarmSetupManager setup = new AlarmSetupManager(
        new DeviceStateProvider((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE), () -> false),
        invoker.build(LambdaAlarmSetupApi.class, binder), new SetupRequestFactory(), gson, googleAuth, auth, repo,
        store, processor, new AlarmPreferences(), scheduler, scheduler);

    // not scheduled yet: the backend refuses a setup without an alarm time, and the setup fails
    await(setup.scheduleAlarm(first(repo.observeAlarm(id))));
    // The request that scheduleAlarm queued in the store is read back and sent on its own.
    AlarmVerificationRecord refused = get(store.getFirstAlarm());
    TestObserver<Void> refusal = setup.setupAlarmRemote(refused).test();
    await(refusal::isTerminated);
    refusal.assertError(IllegalStateException.class);
    // Deleting the refused request means the next getFirstAlarm returns the request queued below.
    await(store.deleteAlarm(refused.realmGet$id()));

    // One hour ahead; the second time passed to scheduleAlarm is 10 minutes (600,000 ms) earlier.
    long alarmTime = System.currentTimeMillis() + 3_600_000L;
    repo.scheduleAlarm(id, alarmTime, alarmTime - 600_000L, false, () -> { }, error -> { });
    await(setup.scheduleAlarm(first(repo.observeAlarm(id))));
    await(setup.setupAlarmRemote(get(store.getFirstAlarm())));

    // The server time stored on the alarm equals the alarm time the backend was sent.
    assertEquals(alarmTime, first(repo.observeAlarm(id)).realmGet$serverTime());
  }

  @Test
  public void aCardIsSavedOnlyWhileThePaymentServiceAccepts() {
    auth.login(signInWithGoogle("payer")).blockingLast();
    PaymentTokenSaver saver = new PaymentTokenSaver(
        new PaymentKeySelector(new IdentityChecker(auth), new y(context, "first"), new y(context, "second")),
        invoker.build(LambdaPaymentApi.class, binder), googleAuth, auth, scheduler);
    // A test card number with an expiry far in the future, so the date itself is never what makes
    // it fail.
    e_2 card = new e_2("4242424242424242", 12, 2099, "123", "Ann Lee");

    // Before accepting is switched on, saving the card fails with IllegalStateException.
    saver.saveStripeToken(card).test().assertError(IllegalStateException.class);
    y.setAccepting(true);
    // Once accepting is on, the saved token's id starts with "tok_".
    assertTrue(first(saver.saveStripeToken(card)).a().startsWith("tok_"));
  }
}
