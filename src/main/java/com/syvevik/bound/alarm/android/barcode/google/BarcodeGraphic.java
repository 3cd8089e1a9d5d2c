/*
 * Outlines one detected barcode in green and writes its text under the outline. updateItem stores
 * the latest detection in a volatile field and asks the overlay to redraw. draw copies that field
 * into a local once, so a detection swapped in during drawing can't mix two barcodes or turn null
 * partway through.
 */
package com.syvevik.bound.alarm.android.barcode.google;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.google.android.gms.vision.barcode.Barcode;
import com.syvevik.bound.alarm.android.barcode.google.ui.camera.GraphicOverlay;

/**
 * Draws the outline and the value of one detected barcode on the overlay.
 */
public class BarcodeGraphic extends GraphicOverlay.Graphic {
  private final Paint rectPaint;
  private final Paint textPaint;

  private int id;
  private volatile Barcode barcode;

  BarcodeGraphic(GraphicOverlay overlay) {
    super(overlay);

    rectPaint = new Paint();
    rectPaint.setColor(Color.GREEN);
    rectPaint.setStyle(Paint.Style.STROKE);
    rectPaint.setStrokeWidth(4.0f);

    textPaint = new Paint();
    textPaint.setColor(Color.GREEN);
    textPaint.setTextSize(36.0f);
  }

  public void setId(int id) {
    this.id = id;
  }

  public Barcode getBarcode() {
    return barcode;
  }

  /**
   * Takes the barcode's latest detection and redraws it.
   */
  void updateItem(Barcode barcode) {
    this.barcode = barcode;
    postInvalidate();
  }

  @Override
  public void draw(Canvas canvas) {
    Barcode barcode = this.barcode;
    if (barcode == null) {
      return;
    }

    // The bounding box is in preview pixels. translateX and translateY scale each edge to the
    // overlay and mirror x for the front camera, so left can end up right of right there.
    RectF rect = new RectF(barcode.getBoundingBox());
    rect.left = translateX(rect.left);
    rect.top = translateY(rect.top);
    rect.right = translateX(rect.right);
    rect.bottom = translateY(rect.bottom);
    canvas.drawRect(rect, rectPaint);

    // The text's baseline sits on the box's bottom edge.
    canvas.drawText(barcode.b, rect.left, rect.bottom, textPaint);
  }
}
