package com.syvevik.bound.alarm.android.barcode.google;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;
import com.syvevik.bound.alarm.android.barcode.google.ui.camera.GraphicOverlay;

/**
 * Tracks one barcode and keeps its graphic on the overlay up to date.
 */
class BarcodeTracker extends Tracker<Barcode> {
  private GraphicOverlay<BarcodeGraphic> overlay;
  private BarcodeGraphic graphic;

  BarcodeTracker(GraphicOverlay<BarcodeGraphic> overlay, BarcodeGraphic graphic) {
    this.overlay = overlay;
    this.graphic = graphic;
  }

  /**
   * Gives the graphic the id of the newly detected item.
   */
  @Override
  public void onNewItem(int id, Barcode item) {
    graphic.setId(id);
  }

  /**
   * Update the position/characteristics of the item within the overlay.
   */
  @Override
  public void onUpdate(Detector.Detections<Barcode> detectionResults, Barcode item) {
    graphic.updateItem(item);
    overlay.add(graphic);
  }

  /**
   * Hide the graphic when the corresponding item was not detected.
   */
  @Override
  public void onMissing(Detector.Detections<Barcode> detectionResults) {
    overlay.remove(graphic);
  }

  /**
   * Called when the item is gone. Remove the graphic annotation from the overlay.
   */
  @Override
  public void onDone() {
    overlay.remove(graphic);
  }
}
