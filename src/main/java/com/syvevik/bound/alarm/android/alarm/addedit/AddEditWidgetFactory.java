/*
 * Factory that yields the add/edit LoadingView by calling AddEditModule.createWidget. Because that
 * method constructs one, each get() returns a new instance, and a null from the module raises an
 * exception.
 */
package com.syvevik.bound.alarm.android.alarm.addedit;

import com.syvevik.bound.alarm.android.widget.LoadingView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddEditWidgetFactory implements Factory<LoadingView> {
  private final AddEditModule module;

  public AddEditWidgetFactory(AddEditModule module) {
    this.module = module;
  }

  public static Factory<LoadingView> create(AddEditModule module) {
    return new AddEditWidgetFactory(module);
  }

  @Override public LoadingView get() {
    LoadingView provided = module.createWidget();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }
}
