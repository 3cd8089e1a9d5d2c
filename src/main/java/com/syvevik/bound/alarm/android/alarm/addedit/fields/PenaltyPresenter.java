/*
 * Decides when the alarm being edited may be test-fired, and drives the penalty step of the
 * tutorial. onResume combines the alarm, its barcode verification state and the account info into
 * one flag. That flag feeds the loading view, the tutorial step and tryAlarmEnabled. tryAlarm
 * requests are turned into the current alarm and handed to the alert service, and
 * setPenaltyEnabled feeds observeTutorialDismissals. Subscriptions made in onResume are registered
 * with disposables, and onPause calls its a() method.
 */
package com.syvevik.bound.alarm.android.alarm.addedit.fields;

import c.d.b.c_2;

import com.syvevik.bound.alarm.android.Lifecycled;
import com.syvevik.bound.alarm.android.alarm.addedit.AlarmSession;
import com.syvevik.bound.alarm.android.alert.service.AlertServiceLauncher;
import com.syvevik.bound.alarm.android.model.AccountPaymentRepository;
import com.syvevik.bound.alarm.android.model.Alarm;
import com.syvevik.bound.alarm.android.model.BarcodeVerificationChecker;
import com.syvevik.bound.alarm.android.model.TutorialPreferences;
import com.syvevik.bound.alarm.android.widget.LoadingView;

import e.a.c.e_2;
import e.a.o;

/**
 * Presenter to handle the penalty feature.
 */
public class PenaltyPresenter implements Lifecycled {

  private final e.a.b.a_2 disposables;
  private final AlarmSession alarmEditor;
  private final BarcodeVerificationChecker alarmLookup;
  private final AccountPaymentRepository barcodeStore;
  private final c_2<Boolean> tryAlarmEnabled;
  private final c_2<Boolean> penaltyEnabled;
  private final c_2<Object> tryAlarmRequests;
  private final LoadingView loadingView;
  private final TutorialPreferences tutorialPreferences;
  private final AlertServiceLauncher alertService;

  public PenaltyPresenter(
      AlarmSession alarmEditor,
      BarcodeVerificationChecker alarmLookup,
      AccountPaymentRepository barcodeStore,
      LoadingView loadingView,
      TutorialPreferences tutorialPreferences,
      AlertServiceLauncher alertService
  ) {
    this.alarmEditor = alarmEditor;
    this.alarmLookup = alarmLookup;
    this.barcodeStore = barcodeStore;
    this.loadingView = loadingView;
    this.tutorialPreferences = tutorialPreferences;
    this.alertService = alertService;
    penaltyEnabled = c_2.o();
    tryAlarmEnabled = c_2.o();
    tryAlarmRequests = c_2.o();
    disposables = new e.a.b.a_2();
  }

  @Override
  public void onResume() {
    // The loading view is reset to not loaded on every resume, and setLoaded is next called with
    // the combined flag below.
    loadingView.setLoaded(false);
    // The four inputs are combined as id && (noPenalty || email && cost), so a verified barcode is
    // always required. With a penalty on, the account id must also be non-empty and the cost above
    // zero. Example: a verified barcode, penalty on, an account id present and cost 0 give true &&
    // (false || true && false) = false.
    disposables.a(
        o
            .a(
                alarmEditor.getAlarm()
                    .c(it -> {
                      return alarmLookup.hasVerifiedBarcode(it.realmGet$id())
                          .d(1L);
                    }),
                alarmEditor.getAlarm()
                    .f(it -> !it.isPenaltyEnabled()),
                barcodeStore.getAccountInfo()
                    .f(it -> !it.realmGet$id().isEmpty()),
                alarmEditor.getAlarm()
                    .f(it -> it.realmGet$costInDollars() > 0),
                (id, noPenalty, email, cost) -> id && (noPenalty || email && cost)
            )
            .b()
            .c((e_2<Boolean>) w -> {
              // A true flag moves the tutorial to step 2, which is the step
              // observeTutorialDismissals waits for.
              if (w) {
                tutorialPreferences.setTutorialStep(2);
              }

              loadingView.setLoaded(w);
              tryAlarmEnabled.accept(w);
            }),
        tryAlarmRequests
            .c(it -> {
              // Each request, whatever its value, is replaced by the alarm being edited, and that
              // alarm is handed to alertService.tryAlarm.
              return alarmEditor.getAlarm().d(1L);
            })
            .c((e_2<Alarm>) alertService::tryAlarm)
    );
  }

  public o<Integer> observeTutorialStep() {
    // Step values are passed on only while isTutorialComplete() returns false.
    return tutorialPreferences.observeTutorialStep()
        .b((e.a.c.j<Integer>) i -> !tutorialPreferences.isTutorialComplete())
        .b();
  }

  public void tryAlarm() {
    // The 0 is only a signal; onResume ignores the value.
    tryAlarmRequests.accept(0);
  }

  public o<Boolean> observeTryAlarmEnabled() {
    return tryAlarmEnabled;
  }

  public o<?> observeTutorialDismissals() {
    // Only true values from setPenaltyEnabled pass. Each one reads the tutorial step and passes it
    // on only if it equals 2.
    return penaltyEnabled
        .b((e.a.c.j<Boolean>) w -> w)
        .c(w -> {
          return tutorialPreferences.observeTutorialStep()
              .d(1L)
              .b((e.a.c.j<Integer>) i -> i == 2);
        });
  }

  @Override
  public void onPause() {
    disposables.a();
  }

  public void setPenaltyEnabled(boolean enabled) {
    penaltyEnabled.accept(enabled);
  }
}
