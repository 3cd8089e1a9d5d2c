/*
 * Lays out a SurfaceView at the camera preview's aspect ratio. It starts the CameraSource on that
 * surface only once a start has been asked for and the surface exists. start records the request,
 * the surface callback records availability, and start, surfaceCreated and onLayout each call
 * startIfReady, so whichever comes last actually starts the camera. After starting, it hands the
 * preview size, turned to the screen's orientation, and the camera facing to the GraphicOverlay.
 * stop only stops the source, while release also frees it and drops the reference.
 */
package com.syvevik.bound.alarm.android.barcode.google.ui.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;

/**
 * Shows the camera preview on a surface, keeping the preview's aspect ratio, and starts the camera once
 * the surface is there.
 */
public class CameraSourcePreview extends ViewGroup {
  private static final String TAG = "CameraSourcePreview";

  private final SurfaceView surfaceView;
  /**
   * Set by start and cleared after a successful start, so repeated layouts start the camera only
   * once per request.
   */
  private boolean startRequested;
  /**
   * Follows the SurfaceHolder callbacks, so startIfReady never uses a surface that isn't created
   * yet.
   */
  private boolean surfaceAvailable;
  private CameraSource cameraSource;

  private GraphicOverlay overlay;

  public CameraSourcePreview(Context context, AttributeSet attrs) {
    super(context, attrs);
    startRequested = false;
    surfaceAvailable = false;

    surfaceView = new SurfaceView(context);
    surfaceView.getHolder().addCallback(new SurfaceCallback());
    addView(surfaceView);
  }

  public void start(CameraSource cameraSource, GraphicOverlay overlay) throws IOException {
    this.overlay = overlay;
    // A null source stops the current one before the field is overwritten with null.
    if (cameraSource == null) {
      stop();
    }

    this.cameraSource = cameraSource;

    if (this.cameraSource != null) {
      startRequested = true;
      startIfReady();
    }
  }

  public void stop() {
    if (cameraSource != null) {
      cameraSource.stop();
    }
  }

  public void release() {
    if (cameraSource != null) {
      cameraSource.release();
      cameraSource = null;
    }
  }

  private void startIfReady() throws IOException {
    if (startRequested && surfaceAvailable) {
      // If this throws, startRequested stays true, so the next layout or surface creation tries
      // again.
      cameraSource.start(surfaceView.getHolder());
      if (overlay != null) {
        Camera.Size size = cameraSource.getPreviewSize();
        // For example, a 640x480 preview gives the overlay 480 by 640 in portrait and 640 by 480
        // in landscape.
        int min = Math.min(size.width, size.height);
        int max = Math.max(size.width, size.height);
        if (isPortraitMode()) {
          // The preview is turned upright, so its width and height swap.
          overlay.setCameraInfo(min, max, cameraSource.getCameraFacing());
        } else {
          overlay.setCameraInfo(max, min, cameraSource.getCameraFacing());
        }
        overlay.clear();
      }
      startRequested = false;
    }
  }

  private class SurfaceCallback implements SurfaceHolder.Callback {
    @Override
    public void surfaceCreated(SurfaceHolder surface) {
      surfaceAvailable = true;
      try {
        startIfReady();
      } catch (IOException e) {
        Log.e(TAG, "Could not start camera source.", e);
      }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surface) {
      // The camera is not stopped here; only the flag changes, so startIfReady won't use the gone
      // surface.
      surfaceAvailable = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    // Fallback 4:3 size, used while there is no source or no preview size yet.
    int previewWidth = 320;
    int previewHeight = 240;
    if (cameraSource != null) {
      Camera.Size size = cameraSource.getPreviewSize();
      if (size != null) {
        previewWidth = size.width;
        previewHeight = size.height;
      }
    }

    // Swap width and height sizes when in portrait, since the preview is turned upright.
    if (isPortraitMode()) {
      int tmp = previewWidth;
      previewWidth = previewHeight;
      previewHeight = tmp;
    }

    final int viewWidth = right - left;
    final int viewHeight = bottom - top;

    // Fill the view's width, then fit the height to the preview's aspect ratio.
    int childWidth = viewWidth;
    // For example, a 1080x1920 view with a portrait 480x640 preview gives 1080/480*640 = 1440,
    // which fits under 1920.
    int childHeight = (int) (((float) viewWidth / (float) previewWidth) * previewHeight);

    // When that is taller than the view, fit the height and scale the width.
    if (childHeight > viewHeight) {
      childHeight = viewHeight;
      // For example, a 1920x1080 landscape view with a 640x480 preview first gives 1920/640*480 =
      // 1440, which is more than 1080. So the height becomes 1080 and the width 1080/480*640 =
      // 1440.
      childWidth = (int) (((float) viewHeight / (float) previewHeight) * previewWidth);
    }

    for (int i = 0; i < getChildCount(); ++i) {
      View child = getChildAt(i);
      // Every child, the surface included, is placed at the top left with the same size, so the
      // preview is not centered.
      child.layout(0, 0, childWidth, childHeight);
    }

    try {
      // Layout may be the last condition to settle, so it also tries to start the camera.
      startIfReady();
    } catch (IOException e) {
      Log.e(TAG, "Could not start camera source.", e);
    }
  }

  private boolean isPortraitMode() {
    int orientation = getContext().getResources().getConfiguration().orientation;
    // Any orientation other than landscape, including an undefined one, counts as portrait.
    return orientation != Configuration.ORIENTATION_LANDSCAPE;
  }
}
