/*
 * Builds a PenaltyViewModel on demand from an AlarmSession, an AlarmController and a
 * java.util.Currency, each taken from its own provider, via StayUpModule.provideCostModel. The
 * currency is looked up on every get call rather than fixed when the factory is made, so a
 * provider that changes its answer changes later models.
 */
package com.syvevik.bound.alarm.android.alarm.addedit.fields;

import com.syvevik.bound.alarm.android.alarm.addedit.AlarmSession;
import com.syvevik.bound.alarm.android.model.AlarmController;

import d.a.b_2;
import d.a.c_2;

import javax.inject.Provider;

import java.util.Currency;

public final class CostModelFactory implements b_2<PenaltyViewModel> {
  private final StayUpModule module;

  private final Provider<AlarmSession> addEditProvider;

  private final Provider<AlarmController> alarmProvider;

  /**
   * Supplies the Currency the penalty model is built with.
   */
  private final Provider<Currency> currencyProvider;

  public CostModelFactory(StayUpModule module, Provider<AlarmSession> addEditProvider,
      Provider<AlarmController> alarmProvider, Provider<Currency> currencyProvider) {
    this.module = module;
    this.addEditProvider = addEditProvider;
    this.alarmProvider = alarmProvider;
    this.currencyProvider = currencyProvider;
  }

  @Override
  public PenaltyViewModel get() {
    // Arguments are read in session, controller, currency order to line up with provideCostModel's
    // parameters.
    PenaltyViewModel provided = module.provideCostModel(addEditProvider.get(), alarmProvider.get(), currencyProvider.get());
    // The value is checked by c_2.a with the non-null message before return.
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static b_2<PenaltyViewModel> create(StayUpModule module,
      Provider<AlarmSession> addEditProvider, Provider<AlarmController> alarmProvider,
      Provider<Currency> currencyProvider) {
    return new CostModelFactory(module, addEditProvider, alarmProvider, currencyProvider);
  }
}
