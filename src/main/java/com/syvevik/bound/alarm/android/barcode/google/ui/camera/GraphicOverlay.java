package com.syvevik.bound.alarm.android.barcode.google.ui.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the graphics of the detected items over the camera preview, scaled from the preview's size to the
 * view's, mirrored for the front camera.
 */
public class GraphicOverlay<T extends GraphicOverlay.Graphic> extends View {
  private final Object lock = new Object();
  private final List<T> graphics = new ArrayList<>();
  private int previewWidth;
  private float widthScaleFactor = 1.0f;
  private int previewHeight;
  private float heightScaleFactor = 1.0f;
  private int facing = CameraSource.CAMERA_FACING_BACK;
  private OnNewGraphicListener listener;

  /**
   * A graphic drawn on the overlay, given in the preview's coordinates.
   */
  public abstract static class Graphic {
    private final GraphicOverlay overlay;

    public Graphic(GraphicOverlay overlay) {
      this.overlay = overlay;
    }

    public abstract void draw(Canvas canvas);

    public float scaleX(float horizontal) {
      return horizontal * overlay.widthScaleFactor;
    }

    public float scaleY(float vertical) {
      return vertical * overlay.heightScaleFactor;
    }

    public float translateX(float x) {
      if (overlay.facing == CameraSource.CAMERA_FACING_FRONT) {
        return overlay.getWidth() - scaleX(x);
      }
      return scaleX(x);
    }

    public float translateY(float y) {
      return scaleY(y);
    }

    public void postInvalidate() {
      overlay.postInvalidate();
    }
  }

  /**
   * Told when a graphic that was not on the overlay is added.
   */
  public interface OnNewGraphicListener {
    void onNewGraphic();
  }

  public GraphicOverlay(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setOnNewGraphicListener(OnNewGraphicListener listener) {
    this.listener = listener;
  }

  public void clear() {
    synchronized (lock) {
      graphics.clear();
    }
    postInvalidate();
  }

  public void add(T graphic) {
    boolean added;
    synchronized (lock) {
      added = !graphics.contains(graphic);
      if (added) {
        graphics.add(graphic);
      }
    }
    postInvalidate();
    if (added && listener != null) {
      listener.onNewGraphic();
    }
  }

  public void remove(T graphic) {
    synchronized (lock) {
      graphics.remove(graphic);
    }
    postInvalidate();
  }

  /**
   * Returns a copy of the graphics now on the overlay.
   */
  public List<T> getGraphics() {
    synchronized (lock) {
      return new ArrayList<>(graphics);
    }
  }

  /**
   * Sets the size of the camera preview, in the view's orientation, and the camera's facing.
   */
  public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
    synchronized (lock) {
      this.previewWidth = previewWidth;
      this.previewHeight = previewHeight;
      this.facing = facing;
    }
    postInvalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    synchronized (lock) {
      if (previewWidth != 0 && previewHeight != 0) {
        widthScaleFactor = (float) getWidth() / (float) previewWidth;
        heightScaleFactor = (float) getHeight() / (float) previewHeight;
      }

      for (Graphic graphic : graphics) {
        graphic.draw(canvas);
      }
    }
  }
}
