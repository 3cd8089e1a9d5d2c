/*
 * Holds the current step out of stepCount steps, starting at step 0 with the LOADING status.
 * goBack and goNext move the step, but goNext does nothing until setLoaded(true) has been called.
 * On the last step, goNext emits a done event instead of moving past the end. The step, the status
 * and the done events are exposed as streams that a screen can follow.
 */
package com.syvevik.bound.alarm.android.widget;

import c.d.b.b_2;
import c.d.b.c_2;

import e.a.o;

/**
 * The step model of a multi-step screen: the current step, going on and back, and whether the
 * current step is complete enough to go on (loaded)
 */
public class LoadingView {
  public enum Status {
    LOADING,
    LOADED
  }

  private final int stepCount;
  private final b_2<Integer> pages;
  private final b_2<Status> status;
  private final c_2<Object> doneClicks;

  public LoadingView(int stepCount) {
    this.stepCount = stepCount;
    pages = b_2.e(0);
    status = b_2.e(Status.LOADING);
    doneClicks = c_2.o();
  }

  public int getStepCount() {
    return stepCount;
  }

  public int getCurrentStep() {
    return pages.p();
  }

  public void setCurrentStep(int step) {
    pages.accept(step);
  }

  /**
   * At step 0 nothing happens, so the step never goes below zero.
   */
  public void goBack() {
    if (getCurrentStep() > 0) {
      pages.accept(getCurrentStep() - 1);
    }
  }

  /**
   * With stepCount 3 and the status LOADED, step 1 moves to 2, and step 2 emits 0 as a done event.
   * While the status is LOADING, a call is ignored.
   */
  public void goNext() {
    if (status.p() != Status.LOADED) {
      return;
    }
    if (getCurrentStep() < stepCount - 1) {
      pages.accept(getCurrentStep() + 1);
    } else {
      doneClicks.accept(0);
    }
  }

  public o<Integer> getPages() {
    return pages;
  }

  public o<Object> getDoneClicks() {
    return doneClicks;
  }

  public void setLoaded(boolean loaded) {
    status.accept(loaded ? Status.LOADED : Status.LOADING);
  }

  public o<Status> getStatusChanges() {
    return status;
  }
}
