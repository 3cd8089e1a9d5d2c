/*
 * Wraps ModelModule.provideBarcodeStore as a b_2<BarcodeStore>. That method builds the store with
 * new, so each get call yields a separate BarcodeStore.
 */
package com.syvevik.bound.alarm.android.model;

import d.a.b_2;
import d.a.c_2;

public final class BarcodeStoreFactory implements b_2<BarcodeStore> {
  private final ModelModule module;

  public BarcodeStoreFactory(ModelModule module) {
    this.module = module;
  }

  @Override
  public BarcodeStore get() {
    BarcodeStore provided = module.provideBarcodeStore();
    c_2.a(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static b_2<BarcodeStore> create(ModelModule module) {
    return new BarcodeStoreFactory(module);
  }
}
