/*
 * Backs the add/edit alarm screen by turning the loading view's page changes and done clicks, the
 * session's alarm and the alarm store's state into streams the screen reads. onResume builds these
 * chains and adds them all to one container, and onPause calls a() on that same container. Forward
 * page moves go through createStepFragment into fragmentSubject, and backward moves go to
 * stepOneSubject. Done clicks split by whether the store has a running alarm and whether locked
 * alarms exist. A reset deletes the session alarm and logs an analytics event, while the updates
 * branch saves it.
 */
package com.syvevik.bound.alarm.android.alarm.addedit;

import android.content.pm.ActivityInfo;

import androidx.fragment.app.Fragment;

import com.syvevik.bound.alarm.android.Lifecycled;
import com.syvevik.bound.alarm.android.analytics.Analytics;
import com.syvevik.bound.alarm.android.alarm.addedit.fields.StayUpFragment;
import com.syvevik.bound.alarm.android.alarm.addedit.fragment.GetUpFragment;
import com.syvevik.bound.alarm.android.model.Alarm;
import com.syvevik.bound.alarm.android.model.AlarmController;
import com.syvevik.bound.alarm.android.model.RunningAlarm;
import com.syvevik.bound.alarm.android.model.TutorialPreferences;
import com.syvevik.bound.alarm.android.widget.LoadingView;

import e.a.c.e_2;
import e.a.c.j;
import e.a.o;

import java.util.List;

public class AddEditAlarmPresenter implements Lifecycled {
  private final AlarmSession state;
  private final AlarmController store;
  private final TutorialPreferences settings;
  private final LoadingView widget;
  private final Analytics analytics;

  /**
   * These are the streams the screen reads. Only onResume chains push into them, except
   * resetSubject, which is pushed by resetStep and read by onResume.
   */
  private final c.d.b.c_2<Fragment> fragmentSubject;
  private final c.d.b.c_2<Object> stepOneSubject;
  private final c.d.b.c_2<Object> stepTwoSubject;
  private final c.d.b.c_2<Object> resetSubject;
  private final c.d.b.c_2<Object> stepThreeSubject;
  private final c.d.b.c_2<Object> stepFourSubject;
  private final c.d.b.b_2<Integer> stepCount;

  private final e.a.b.a_2 disposables;

  public AddEditAlarmPresenter(AlarmSession state, AlarmController store, TutorialPreferences settings, LoadingView widget, Analytics analytics) {
    this.state = state;
    this.store = store;
    this.settings = settings;
    this.widget = widget;
    this.analytics = analytics;

    fragmentSubject = c.d.b.c_2.o();
    stepOneSubject = c.d.b.c_2.o();
    stepTwoSubject = c.d.b.c_2.o();
    resetSubject = c.d.b.c_2.o();
    stepThreeSubject = c.d.b.c_2.o();
    stepFourSubject = c.d.b.c_2.o();
    // Created from the value 4. onResume later pushes 0 into it for the first session alarm.
    stepCount = c.d.b.b_2.e(4);
    disposables = new e.a.b.a_2();
  }

  public o<Object> getStepTwoSubject() {
    return stepTwoSubject;
  }

  public o<Object> getStepOneSubject() {
    return stepOneSubject;
  }

  public o<Integer> getStepCount() {
    return stepCount;
  }

  /**
   * true gives SCREEN_ORIENTATION_UNSPECIFIED and false gives user portrait, so the screen is held
   * to portrait until the tutorial is complete.
   */
  public o<Integer> getScreenOrientation() {
    return settings.observeTutorialComplete()
      .f(b -> b ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
  }

  public o<Object> getStepFourSubject() {
    return stepFourSubject;
  }

  public o<Object> getStepThreeSubject() {
    return stepThreeSubject;
  }

  /**
   * Only pages 0 and 1 have fragments, and any other page, such as 2, returns null.
   */
  private Fragment createStepFragment(int page) {
    switch (page) {
      case 0:
        return GetUpFragment.newInstance();
      case 1:
        return StayUpFragment.newInstance();
      default:
        return null;
    }
  }

  /**
   * The first predicate passes only tutorial step 4, which is then tied to a LOADED status from
   * the loading view and ends by calling setTutorialStep(4), writing back the same step.
   */
  public o<?> getSaveTutorialEvents() {
    return settings.observeTutorialStep()
        .b(step -> step == 4)
        .c(step -> {
          return widget.getStatusChanges()
              .b(status -> status == LoadingView.Status.LOADED)
              .d(1);
        })
        .b((e_2<LoadingView.Status>) status -> settings.setTutorialStep(4));
  }

  public o<Fragment> getFragmentSubject() {
    return fragmentSubject;
  }

  /**
   * In onResume, this 0 is combined with the session alarm and a completed tutorial to reach the
   * delete path.
   */
  public void resetStep() {
    resetSubject.accept(0);
  }

  /**
   * Edit mode depends on a non-zero id set through setAlarmId, not on the session's editing flag,
   * which startEdit sets for new drafts.
   */
  public boolean isEditMode() {
    return state.hasAlarmId();
  }

  @Override
  public void onResume() {
    o<Integer> visible = widget.getPages();

    o<Integer> isShown = visible.c(1);

    // Difference between each page and the one before it
    o<Integer> delta = visible.a(2, 1)
        .c(r1r2 -> {
          // A window of pages [1, 2] gives 2 - 1 = 1, a forward move, and [2, 1] gives -1, a move
          // back.
          return r1r2.a((r1, r2) -> r2 - r1)
              .c();
        });

    // The predicates test for RunningAlarm.EMPTY and then for an empty locked-alarm list. This
    // stream feeds both stepTwoSubject and the save chain further down.
    o<List<Alarm>> updates = widget.getDoneClicks()
        .c(action -> {
          return store.observeAlarmWindows()
              .d(1)
              .b(alarm -> alarm == RunningAlarm.EMPTY);
        })
        .c(status -> {
          return store.getLockedAlarms()
              .d(1)
              .b((j<List<Alarm>>) List::isEmpty);
        });

    // The running-alarm predicate is the reverse of the one in updates; this stream feeds
    // stepThreeSubject.
    o<RunningAlarm> backups = widget.getDoneClicks()
        .c(action -> {
          return store.observeAlarmWindows()
              .d(1)
              .b(alarm -> alarm != RunningAlarm.EMPTY);
        });

    // The same as updates except that the locked-alarm predicate needs a non-empty list; this
    // stream feeds stepFourSubject.
    o<List<Alarm>> tutorialAll = widget.getDoneClicks()
        .c(action -> {
          return store.observeAlarmWindows()
              .d(1)
              .b(alarm -> alarm == RunningAlarm.EMPTY);
        })
        .c(status -> {
          return store.getLockedAlarms()
              .d(1)
              .b((j<List<Alarm>>) list -> !list.isEmpty());
        });

    // The combiner returns the page when delta is positive and the delta otherwise. Delta 1 on
    // page 1 gives 1, which passes the >= 0 test and becomes StayUpFragment. Delta 0 gives 0,
    // which becomes GetUpFragment. Delta -1 fails that test and reaches stepOneSubject instead.
    disposables.a(o.b(delta, isShown, (d, s) -> d > 0 ? s : d)
            .b(step -> step >= 0)
            .f(this::createStepFragment)
            .c((e_2) fragmentSubject),
        delta
            .b(step -> step < 0)
            .c((e_2) stepOneSubject),
        state.getAlarm()
            .d(1)
            .f(alarm -> 0)
            .c((e_2) stepCount),
        updates
            .c((e_2) stepTwoSubject),
        backups
            .c((e_2) stepThreeSubject),
        tutorialAll
            .c((e_2) stepFourSubject));

    // AlarmCombiner keeps only the session alarm, so the reset and a true tutorial-complete value
    // serve as triggers. isEdit() picks which event is logged, then the id goes to
    // deleteAlarmById. The second chain pairs the alarm with updates through AlarmMergeFunction
    // and passes the result to saveAlarm.
    disposables.a(o.a(state.getAlarm()
            .d(1)
            .b(o.i()), resetSubject, settings.observeTutorialComplete()
            .b(b -> b), AlarmCombiner.INSTANCE)
            .b((e_2<Alarm>) alarm -> {
              if (alarm.isEdit()) {
                analytics.logEvent("Alarm Edit Canceled");
              } else {
                analytics.logEvent("Alarm Creation Canceled");
              }
            })
            .f(alarm -> ((Alarm) alarm).realmGet$id())
            .c((e_2<Integer>) store::deleteAlarmById),
            o.a(state.getAlarm()
                .d(1)
                .b(o.i()), updates, AlarmMergeFunction.INSTANCE)
                .c((e_2<Alarm>) store::saveAlarm));
  }

  @Override
  public void onPause() {
    // Acts on the container that holds every chain built in onResume; resuming again adds new
    // chains to it.
    disposables.a();
  }
}
