/*
 * Google Play services Vision stand-in: BarcodeDetector. It reads no pixels: barcodes handed to it with
 * handOver (by a test, as the camera would see them) are reported by the next frame a detector receives.
 * Each raw value keeps one id for as long as the detector lives. A test may also make it not operational.
 */
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BarcodeDetector extends Detector<Barcode> {
  private static final List<Barcode> inView = new ArrayList<>();
  private static boolean operational = true;

  private final Map<String, Integer> ids = new HashMap<>();

  private BarcodeDetector() {
  }

  /** For tests: the barcodes that the next frame shows. */
  public static void handOver(Barcode... barcodes) {
    synchronized (inView) {
      inView.addAll(Arrays.asList(barcodes));
    }
  }

  /** For tests: whether the detector's native parts are ready (they are unless set otherwise). */
  public static void setOperational(boolean ready) {
    operational = ready;
  }

  @Override
  public SparseArray<Barcode> detect(Frame frame) {
    SparseArray<Barcode> detected = new SparseArray<>();
    synchronized (inView) {
      for (Barcode barcode : inView) {
        Integer id = ids.get(barcode.b);
        if (id == null) {
          id = ids.size();
          ids.put(barcode.b, id);
        }
        detected.put(id, barcode);
      }
      inView.clear();
    }
    return detected;
  }

  @Override
  public boolean isOperational() {
    return operational;
  }

  public static class Builder {
    public Builder(Context context) {
    }

    public BarcodeDetector build() {
      return new BarcodeDetector();
    }
  }
}
