/*
 * Builds a BarcodeFieldViewModel on demand by taking an AlarmSession and TutorialPreferences from
 * their providers and passing them to StayUpModule.provideBarcodeModel. The providers are kept
 * from construction and read again on each get call, so nothing is cached inside the factory
 * itself.
 */
package com.syvevik.bound.alarm.android.alarm.addedit.fields;

import com.syvevik.bound.alarm.android.alarm.addedit.AlarmSession;
import com.syvevik.bound.alarm.android.model.TutorialPreferences;

import d.a.b_2;
import d.a.c_2;

import javax.inject.Provider;

public final class BarcodeModelFactory implements b_2<BarcodeFieldViewModel> {
  private final StayUpModule module;

  private final Provider<AlarmSession> addEditProvider;

  /**
   * Despite its name, this provider supplies the TutorialPreferences argument, not a model.
   */
  private final Provider<TutorialPreferences> stayUpModelProvider;

  public BarcodeModelFactory(StayUpModule module, Provider<AlarmSession> addEditProvider,
      Provider<TutorialPreferences> stayUpModelProvider) {
    this.module = module;
    this.addEditProvider = addEditProvider;
    this.stayUpModelProvider = stayUpModelProvider;
  }

  @Override
  public BarcodeFieldViewModel get() {
    // Session first, preferences second, matching provideBarcodeModel's (session, settings)
    // parameter order.
    BarcodeFieldViewModel provided = module.provideBarcodeModel(addEditProvider.get(), stayUpModelProvider.get());
    // The result is checked by c_2.a with the non-null message before return.
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static b_2<BarcodeFieldViewModel> create(StayUpModule module,
      Provider<AlarmSession> addEditProvider, Provider<TutorialPreferences> stayUpModelProvider) {
    return new BarcodeModelFactory(module, addEditProvider, stayUpModelProvider);
  }
}
