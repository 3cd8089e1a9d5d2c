/*
 * Wraps BarcodeStore for callers: reads and deletes pass straight through, and saving also resets
 * the tutorial step kept in TutorialPreferences.
 */
package com.syvevik.bound.alarm.android.model;

import e.a.o;

import java.util.List;

public class BarcodeRepository {

  private final BarcodeStore store;
  private final TutorialPreferences tracker;

  public BarcodeRepository(BarcodeStore store, TutorialPreferences tracker) {
    this.store = store;
    this.tracker = tracker;
  }

  public o<List<Barcode>> getBarcodes() {
    return store.loadBarcodes();
  }

  public o<Barcode> getBarcode(String barcodeId) {
    return store.loadBarcode(barcodeId);
  }

  /**
   * Resets the tutorial step to 0 before each save; the save callback is empty, so callers learn
   * nothing of the outcome.
   */
  public void saveBarcode(Barcode barcode) {
    tracker.setTutorialStep(0);
    store.saveBarcode(barcode, result -> { });
  }

  public void deleteBarcode(String uuid) {
    store.deleteBarcode(uuid);
  }
}
