/*
 * Google Play services Vision stand-in: Detector. Each frame it receives goes through detect, and the
 * items found are handed to its processor.
 */
package com.google.android.gms.vision;

import android.util.SparseArray;

public abstract class Detector<T> {
  private final Object processorLock = new Object();
  private Processor<T> processor;

  public abstract SparseArray<T> detect(Frame frame);

  public boolean isOperational() {
    return true;
  }

  public void receiveFrame(Frame frame) {
    synchronized (processorLock) {
      if (processor == null) {
        throw new IllegalStateException("Detector processor must first be set with setProcessor in order to receive detection results.");
      }
      // These Detections carry only the items and the operational flag, without the frame metadata
      // that Vision's Detections also hold.
      processor.receiveDetections(new Detections<>(detect(frame), isOperational()));
    }
  }

  public void setProcessor(Processor<T> processor) {
    synchronized (processorLock) {
      if (this.processor != null) {
        this.processor.release();
      }
      this.processor = processor;
    }
  }

  public void release() {
    synchronized (processorLock) {
      if (processor != null) {
        processor.release();
        processor = null;
      }
    }
  }

  public static class Detections<T> {
    private final SparseArray<T> detectedItems;
    private final boolean operational;

    public Detections(SparseArray<T> detectedItems, boolean operational) {
      this.detectedItems = detectedItems;
      this.operational = operational;
    }

    public SparseArray<T> getDetectedItems() {
      return detectedItems;
    }

    public boolean detectorIsOperational() {
      return operational;
    }
  }

  public interface Processor<T> {
    void receiveDetections(Detections<T> detections);

    void release();
  }
}
