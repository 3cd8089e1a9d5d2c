/*
 * Realm model for an alarm in progress: it links one Alarm, a list of Verification objects, an int
 * state and a pre-verification flag. The public getters and setters reach the fields only through
 * the interface methods, where the overloaded a picks the field by argument type: int for state,
 * Alarm for alarm and boolean for isPreVerification.
 */
package com.syvevik.bound.alarm.android.model;

import io.realm.O;
import io.realm.T;
import io.realm.internal.t;
import io.realm.la;

public class RunningAlarm extends T implements la {

  /**
   * EMPTY is one shared instance from the no-arg constructor, so its alarm and verifications start
   * null, its state 0 and its flag false.
   */
  public static final RunningAlarm EMPTY = new RunningAlarm();

  public Alarm alarm;
  public O<Verification> verifications;
  public int state;
  public boolean isPreVerification;

  public RunningAlarm() {
    if (this instanceof t) {
      ((t) this).a();
    }
  }

  public int getState() {
    return i();
  }

  public void setState(int value) {
    a(value);
  }

  public Alarm getAlarm() {
    return h();
  }

  public void setAlarm(Alarm value) {
    a(value);
  }

  public boolean isPreVerification() {
    return j();
  }

  public void setPreVerification(boolean value) {
    a(value);
  }

  public O<Verification> getVerifications() {
    return realmGet$verifications();
  }

  public void setVerifications(O<Verification> value) {
    realmSet$verifications(value);
  }

  @Override
  public void a(int state) {
    this.state = state;
  }

  @Override
  public void a(Alarm alarm) {
    this.alarm = alarm;
  }

  @Override
  public void a(boolean preVerification) {
    this.isPreVerification = preVerification;
  }

  @Override
  public Alarm h() {
    return alarm;
  }

  @Override
  public int i() {
    return state;
  }

  @Override
  public boolean j() {
    return isPreVerification;
  }

  @Override
  public O realmGet$verifications() {
    return verifications;
  }

  @Override
  public void realmSet$verifications(O verifications) {
    this.verifications = verifications;
  }

}
