/*
 * Runs the app's sync workers through a WorkManager that executes synchronously on the test
 * thread, and checks which backend functions each run reaches by reading the names recorded in
 * BoundBackend.calls. setUp routes Rx io work through a gate that can hold tasks, puts the single
 * and main-thread schedulers on trampolines, and installs a fresh WorkManager. tearDown undoes the
 * delegate, the availability status and the Rx hooks so one test's settings do not carry into the
 * next. Most tests first build a locked alarm with lockedAlarm, which leaves a setup request
 * queued, then clear the recorded calls so that only the sync's own calls are asserted.
 */
package com.syvevik.bound.alarm.android.api.jobs;

import static com.syvevik.bound.alarm.android.MainLooper.first;
import static com.syvevik.bound.alarm.android.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.SynchronousExecutor;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import backend.BoundBackend;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.syvevik.bound.alarm.android.App;
import com.syvevik.bound.alarm.android.AppComponent;
import com.syvevik.bound.alarm.android.auth.GoogleSignInHelper;
import com.syvevik.bound.alarm.android.auth.GoogleUserAccount;
import com.syvevik.bound.alarm.android.model.Alarm;
import com.syvevik.bound.alarm.android.model.AlarmRepo;
import com.syvevik.bound.alarm.android.sync.AppReceiver;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SyncWorkTest {

  private App app;
  private AppComponent component;
  private WorkManager workManager;
  /**
   * While true, io-scheduler tasks are parked in heldIo instead of running; oneSyncRunsAtATime
   * uses this to keep a first sync in flight.
   */
  private boolean holdIo;
  /**
   * Io tasks parked while holdIo is set, run by hand later in the order they were submitted.
   */
  private final List<Runnable> heldIo = new ArrayList<>();

  @Before
  public void setUp() {
    // Each io task runs inline on the calling thread unless holdIo is set, so io work is
    // synchronous by default and can still be paused.
    RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.from(task -> {
      if (holdIo) {
        heldIo.add(task);
      } else {
        task.run();
      }
    }));
    // Trampolines run single and main-thread work on the test thread, so the whole Rx chain
    // completes before the next test line runs.
    RxJavaPlugins.setSingleSchedulerHandler(s -> Schedulers.trampoline());
    RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
    app = (App) RuntimeEnvironment.getApplication();
    // the process's WorkManager outlives the test's App: a fresh one on the test thread, with an in-memory database
    Configuration configuration = new Configuration.Builder()
        .setExecutor(new SynchronousExecutor()).setTaskExecutor(new SynchronousExecutor()).build();
    WorkManagerImpl.setDelegate(new WorkManagerImpl(app, configuration,
        new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true));
    // Read after setDelegate, so this is the fresh instance installed above.
    workManager = WorkManager.getInstance(app);
    component = app.getAppComponent();
    // Backend calls and cancelled job tags are static lists, so records from an earlier test would
    // otherwise show up in this one.
    BoundBackend.calls.clear();
    FirebaseJobDispatcher.cancelledTags.clear();
  }

  @After
  public void tearDown() {
    // Clearing the delegate lets the next test install its own WorkManager; the availability
    // status and Rx hooks are static and would otherwise carry over.
    WorkManagerImpl.setDelegate(null);
    GoogleApiAvailability.setStatus(ConnectionResult.SUCCESS);
    RxJavaPlugins.reset();
    RxAndroidPlugins.reset();
  }

  /**
   * Pushes the account through GoogleSignInHelper's result handling so later code finds it signed
   * in, and returns the same account wrapped for AuthManager.login; an empty id gives a sign-in
   * that the account-details worker cannot complete.
   */
  private GoogleUserAccount signIn(String id) {
    GoogleSignInAccount account = new GoogleSignInAccount(id, id + "@example.com", "Ann", "Lee", "Ann Lee");
    new GoogleSignInHelper().getSignInResult(GoogleSignInApi.resultIntent(account));
    return new GoogleUserAccount(account);
  }

  /** A logged-in user's alarm, locked for its next ring: its setup request is queued. */
  private Alarm lockedAlarm() {
    // blockingLast waits for the login stream to end, so the user is logged in before the alarm is
    // created under them.
    component.getAuthManager().login(signIn("sync-user")).blockingLast();
    AlarmRepo repo = component.getAlarmRepository();
    repo.ensureDraft();
    int id = first(repo.observeDraft()).getId();
    repo.applyEdit(id, () -> { }, error -> { });
    // alarmTime is one hour (3 600 000 ms) ahead, and the next argument passed is 600 000 ms, ten
    // minutes, before it.
    long alarmTime = System.currentTimeMillis() + 3_600_000L;
    repo.scheduleAlarm(id, alarmTime, alarmTime - 600_000L, false, () -> { }, error -> { });
    Alarm alarm = first(repo.observeAlarm(id));
    await(component.getAlarmController().lockAlarm(alarm));
    return alarm;
  }

  /**
   * Enqueues one run of the worker, waits for the enqueue to be stored, drains the main looper so
   * main-thread work from the run finishes, then reads back its state; the synchronous executors
   * mean the worker has already run by then.
   */
  private WorkInfo run(Class<? extends ListenableWorker> worker) throws Exception {
    OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(worker).build();
    workManager.enqueue(request).getResult().get();
    ShadowLooper.idleMainLooper();
    return workManager.getWorkInfoById(request.getId()).get();
  }

  private WorkInfo runApiRequestSync() throws Exception {
    return run(ApiRequestSyncer.class);
  }

  /**
   * Keeps only the text before the first space of each recorded call, the function name, so
   * assertions compare names and ignore payloads.
   */
  private List<String> functionsCalled() {
    return BoundBackend.calls.stream().map(call -> call.split(" ")[0]).collect(Collectors.toList());
  }

  @Test
  public void aQueuedSetupIsSentAndLeavesTheQueue() throws Exception {
    lockedAlarm();
    BoundBackend.calls.clear();

    assertEquals(WorkInfo.State.SUCCEEDED, runApiRequestSync().getState());
    assertEquals(Arrays.asList("api_bound_setupAlarm"), functionsCalled());
    // A second run must find the queue empty: the call count stays at 1, so the sent request was
    // removed rather than sent again.
    runApiRequestSync();
    assertEquals(1, BoundBackend.calls.size());
  }

  @Test
  public void succeedFailAndCancelEachReachTheirOwnFunctionInQueueOrder() throws Exception {
    Alarm alarm = lockedAlarm();
    await(component.getAlarmController().submitScanResult(alarm, System.currentTimeMillis()));
    await(component.getAlarmController().failAlarm(alarm));
    await(component.getAlarmController().cancelRunningAlarm(alarm));
    BoundBackend.calls.clear();

    // All four requests go out in one run, in the order they were queued: setup from locking, then
    // succeed, fail and cancel.
    assertEquals(WorkInfo.State.SUCCEEDED, runApiRequestSync().getState());
    assertEquals(Arrays.asList("api_bound_setupAlarm", "api_bound_succeedAlarm", "api_bound_failAlarm",
        "api_bound_cancelAlarm"), functionsCalled());
    // The succeed request at index 1 must carry the alarm's nextAlarmTime as its serverTime field;
    // the assertion message prints the whole call if it does not.
    String serverTime = "\"serverTime\":" + alarm.realmGet$nextAlarmTime();
    assertTrue(BoundBackend.calls.get(1), BoundBackend.calls.get(1).contains(serverTime));
  }

  @Test
  public void anErrorKeepsTheRequestQueuedAndTheWorkRetries() throws Exception {
    lockedAlarm();
    GoogleApiAvailability.setStatus(1 /* SERVICE_MISSING */);
    BoundBackend.calls.clear();

    // With services reported missing the worker stops before any backend call; ENQUEUED after one
    // attempt means it asked for a retry, and the request stays queued.
    WorkInfo work = runApiRequestSync();
    assertEquals(WorkInfo.State.ENQUEUED, work.getState());
    assertEquals(1, work.getRunAttemptCount());
    assertTrue(BoundBackend.calls.isEmpty());

    // Once the status is restored, the same queued setup is sent on the next run.
    GoogleApiAvailability.setStatus(ConnectionResult.SUCCESS);
    assertEquals(WorkInfo.State.SUCCEEDED, runApiRequestSync().getState());
    assertEquals(Arrays.asList("api_bound_setupAlarm"), functionsCalled());
  }

  @Test
  public void oneSyncRunsAtATime() {
    lockedAlarm();
    BoundBackend.calls.clear();

    // Holding io keeps the first sync from reaching the backend, so the second subscribe happens
    // while it is still in flight; that second sync completes at once without sending anything.
    holdIo = true;
    TestObserver<Void> first = component.getSyncManager().syncApiRequests().test();
    ShadowLooper.idleMainLooper();
    component.getSyncManager().syncApiRequests().test().assertComplete();
    assertTrue(BoundBackend.calls.isEmpty());

    // Releasing the held tasks lets the first sync finish and send the setup exactly once.
    holdIo = false;
    heldIo.forEach(Runnable::run);
    ShadowLooper.idleMainLooper();
    first.assertComplete();
    assertEquals(Arrays.asList("api_bound_setupAlarm"), functionsCalled());
  }

  @Test
  public void accountDetailsLogInSilentlyWithTheSignedInAccount() throws Exception {
    signIn("details-user");
    // The account-details worker logs in with the account signed in above, and the login call
    // carries that account's id.
    assertEquals(WorkInfo.State.SUCCEEDED, run(AccountDetailsSyncer.class).getState());
    assertEquals(Arrays.asList("api_bound_login"), functionsCalled());
    assertTrue(BoundBackend.calls.get(0).contains("details-user"));

    // With an empty id the worker cannot log in and asks for a retry rather than failing: ENQUEUED
    // after one attempt.
    signIn("");
    WorkInfo work = run(AccountDetailsSyncer.class);
    assertEquals(WorkInfo.State.ENQUEUED, work.getState());
    assertEquals(1, work.getRunAttemptCount());
  }

  @Test
  public void anAppUpdateCancelsTheOldJobsAndQueuesBothSyncsOnTheNetwork() throws Exception {
    // Delivers a package-replaced broadcast to the receiver, as after an app update.
    new AppReceiver().onReceive(app, new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));

    // The three old dispatcher jobs are cancelled in this order, and each of the two new work tags
    // then holds exactly one request.
    assertEquals(Arrays.asList("refresh-token", "sync-account-details", "sync-api-requests"),
        FirebaseJobDispatcher.cancelledTags);
    for (String tag : Arrays.asList("sync-account-details-work", "sync-api-requests-work")) {
      List<WorkInfo> work = workManager.getWorkInfosByTag(tag).get();
      assertEquals(tag, 1, work.size());
      // The network constraint is read from the work spec stored in WorkManager's database and
      // must require a connected network.
      assertEquals(NetworkType.CONNECTED, ((WorkManagerImpl) workManager).getWorkDatabase().workSpecDao()
          .getWorkSpec(work.get(0).getId().toString()).constraints.getRequiredNetworkType());
    }
  }
}
