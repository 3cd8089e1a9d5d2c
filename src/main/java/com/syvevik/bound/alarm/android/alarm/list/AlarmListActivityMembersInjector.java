/*
 * Static setters that assign each injected collaborator to the matching field of
 * AlarmListActivity. The fields are package-private, so this class in the same package can write
 * them. Each setter only assigns and checks nothing, so a null argument is stored as it is.
 */
package com.syvevik.bound.alarm.android.alarm.list;

import com.syvevik.bound.alarm.android.IntentFactory;
import com.syvevik.bound.alarm.android.alert.service.AlertServiceLauncher;
import com.syvevik.bound.alarm.android.model.IdentityChecker;

import d.b_2;

import java.util.Currency;

public final class AlarmListActivityMembersInjector implements b_2<AlarmListActivity> {

  public static void injectCurrency(AlarmListActivity instance, Currency currency) {
    instance.currency = currency;
  }

  public static void injectIdentityChecker(AlarmListActivity instance, IdentityChecker identityChecker) {
    instance.identityChecker = identityChecker;
  }

  public static void injectIntentFactory(AlarmListActivity instance,
      IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  public static void injectAlertService(AlarmListActivity instance,
      AlertServiceLauncher alertService) {
    instance.alertService = alertService;
  }

  public static void injectPresenter(AlarmListActivity instance, AlarmListPresenter presenter) {
    instance.presenter = presenter;
  }
}
