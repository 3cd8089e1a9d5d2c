/*
 * Google Play services Vision stand-in: MultiProcessor. Keeps one tracker per detected item id, made by the
 * factory when the id first shows up; an item missing from more than a few frames in a row is done. Per frame,
 * as in Vision: new items, then the missing ones, then the updates.
 */
package com.google.android.gms.vision;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class MultiProcessor<T> implements Detector.Processor<T> {
  private final Factory<T> factory;
  private final int maxGapFrames;
  private final SparseArray<TrackedItem<T>> trackers = new SparseArray<>();

  private MultiProcessor(Factory<T> factory, int maxGapFrames) {
    this.factory = factory;
    this.maxGapFrames = maxGapFrames;
  }

  @Override
  public void receiveDetections(Detector.Detections<T> detections) {
    SparseArray<T> items = detections.getDetectedItems();
    for (int i = 0; i < items.size(); i++) {
      int id = items.keyAt(i);
      T item = items.valueAt(i);
      TrackedItem<T> tracked = trackers.get(id);
      if (tracked == null) {
        tracked = new TrackedItem<>(factory.create(item));
        trackers.put(id, tracked);
        tracked.tracker.onNewItem(id, item);
      }
    }

    List<Integer> done = new ArrayList<>();
    for (int i = 0; i < trackers.size(); i++) {
      int id = trackers.keyAt(i);
      if (items.get(id) != null) {
        continue;
      }
      TrackedItem<T> tracked = trackers.valueAt(i);
      tracked.gap++;
      if (tracked.gap > maxGapFrames) {
        tracked.tracker.onDone();
        done.add(id);
      } else {
        tracked.tracker.onMissing(detections);
      }
    }
    for (int id : done) {
      trackers.remove(id);
    }

    for (int i = 0; i < items.size(); i++) {
      TrackedItem<T> tracked = trackers.get(items.keyAt(i));
      tracked.gap = 0;
      tracked.tracker.onUpdate(detections, items.valueAt(i));
    }
  }

  @Override
  public void release() {
    for (int i = 0; i < trackers.size(); i++) {
      trackers.valueAt(i).tracker.onDone();
    }
    trackers.clear();
  }

  public interface Factory<T> {
    Tracker<T> create(T item);
  }

  public static class Builder<T> {
    private final Factory<T> factory;
    private final int maxGapFrames = 3;

    public Builder(Factory<T> factory) {
      if (factory == null) {
        throw new IllegalArgumentException("No factory supplied.");
      }
      this.factory = factory;
    }

    public MultiProcessor<T> build() {
      return new MultiProcessor<>(factory, maxGapFrames);
    }
  }

  private static class TrackedItem<T> {
    final Tracker<T> tracker;
    int gap;

    TrackedItem(Tracker<T> tracker) {
      this.tracker = tracker;
    }
  }
}
