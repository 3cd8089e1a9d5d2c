/*
 * Factory that builds an AddEditAlarmPresenter on demand. Each get() pulls one value from each of
 * the five providers and passes them to AddEditModule.createPresenter. Whether those values are
 * shared or fresh depends on how the supplied providers behave, not on this class. A null result
 * from the module becomes an exception rather than being returned.
 */
package com.syvevik.bound.alarm.android.alarm.addedit;

import com.syvevik.bound.alarm.android.analytics.Analytics;
import com.syvevik.bound.alarm.android.model.AlarmController;
import com.syvevik.bound.alarm.android.model.TutorialPreferences;
import com.syvevik.bound.alarm.android.widget.LoadingView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddEditPresenterFactory implements Factory<AddEditAlarmPresenter> {
  private final AddEditModule module;

  private final Provider<AlarmSession> stateProvider;

  private final Provider<AlarmController> alarmProvider;

  private final Provider<TutorialPreferences> settingsProvider;

  private final Provider<LoadingView> widgetProvider;

  private final Provider<Analytics> contextProvider;

  public AddEditPresenterFactory(AddEditModule module,
      Provider<AlarmSession> stateProvider, Provider<AlarmController> alarmProvider,
      Provider<TutorialPreferences> settingsProvider, Provider<LoadingView> widgetProvider,
      Provider<Analytics> contextProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
    this.alarmProvider = alarmProvider;
    this.settingsProvider = settingsProvider;
    this.widgetProvider = widgetProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * Static creation hook, equivalent to the constructor but typed as the Factory interface.
   */
  public static Factory<AddEditAlarmPresenter> create(AddEditModule module, Provider<AlarmSession> stateProvider,
      Provider<AlarmController> alarmProvider, Provider<TutorialPreferences> settingsProvider,
      Provider<LoadingView> widgetProvider, Provider<Analytics> contextProvider) {
    return new AddEditPresenterFactory(module, stateProvider, alarmProvider, settingsProvider, widgetProvider, contextProvider);
  }

  @Override public AddEditAlarmPresenter get() {
    // Provider order must match createPresenter's parameters: session, controller, tutorial
    // preferences, widget, analytics.
    AddEditAlarmPresenter provided = module.createPresenter(stateProvider.get(), alarmProvider.get(), settingsProvider.get(), widgetProvider.get(), contextProvider.get());
    // Throws a NullPointerException with this message if the module ever returns null.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
