/*
 * Gives the vision MultiProcessor a BarcodeTracker for each newly seen barcode, each with its own
 * BarcodeGraphic drawn on the shared overlay.
 */
package com.syvevik.bound.alarm.android.barcode.google;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;
import com.syvevik.bound.alarm.android.barcode.google.ui.camera.GraphicOverlay;

/**
 * Creates a tracker and its graphic for each new barcode.
 */
class BarcodeTrackerFactory implements MultiProcessor.Factory<Barcode> {
  private GraphicOverlay<BarcodeGraphic> overlay;

  BarcodeTrackerFactory(GraphicOverlay<BarcodeGraphic> overlay) {
    this.overlay = overlay;
  }

  /**
   * Called once per new barcode; a fresh graphic per tracker keeps trackers from sharing overlay
   * state.
   */
  @Override
  public Tracker<Barcode> create(Barcode barcode) {
    BarcodeGraphic graphic = new BarcodeGraphic(overlay);
    return new BarcodeTracker(overlay, graphic);
  }
}
