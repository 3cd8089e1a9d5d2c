/*
 * Owns one android.hardware.Camera at a time under cameraLock. The Builder sets the context,
 * detector and requested settings; start opens and configures the camera and begins the preview on
 * a surface; stop lets the camera go so start can run again. Each preview frame arrives in one of
 * four reusable buffers, is wrapped as an NV21 Frame for the detector, then goes back to the
 * camera. handleTap maps a touch into the camera's area space for one auto-focus run, after which
 * the configured focus mode is restored, and release also frees the detector.
 */
package com.syvevik.bound.alarm.android.barcode.google.ui.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * Runs the camera through android.hardware.Camera with the requested facing, preview size, frame rate and
 * focus mode, and hands each preview frame to the detector.
 */
public class CameraSource {
  /**
   * Public aliases of the platform's facing constants; setFacing accepts only these two values.
   */
  public static final int CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK;
  public static final int CAMERA_FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;

  // Size in camera coordinates (-1000 to 1000) of the area that a tap focuses on.
  private static final int FOCUS_AREA_SIZE = 200;

  /**
   * Guards camera, so start, stop, release, tap handling, focus restoring and the open check in
   * onPreviewFrame all run one at a time.
   */
  private final Object cameraLock = new Object();

  private Context context;
  private Detector<?> detector;

  /**
   * Defaults used when the Builder leaves them unset are the back camera, 1024x768 and 30 fps. A
   * null focusMode keeps the camera's own focus mode.
   */
  private int facing = CAMERA_FACING_BACK;
  private String focusMode;
  private int requestedPreviewWidth = 1024;
  private int requestedPreviewHeight = 768;
  private float requestedFps = 30.0f;

  /**
   * Non-null only between a successful start and the next stop.
   */
  private Camera camera;
  /**
   * Set from the camera's final parameters in createCamera and left in place by stop, so
   * getPreviewSize can return the last camera's size after it is stopped.
   */
  private Camera.Size previewSize;
  /**
   * Degrees the preview is turned on screen, stored by setRotation and used by handleTap to undo
   * that turn.
   */
  private int displayAngle;

  /**
   * Private so that instances come only from the Builder, which fills in context and detector.
   */
  private CameraSource() {
  }

  /**
   * Opens the camera and starts its preview on the given surface; each frame then goes to the detector.
   */
  public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
    // A second start while a camera is open returns at once and keeps the existing camera and
    // surface.
    synchronized (cameraLock) {
      if (camera != null) {
        return this;
      }

      // createCamera throws IOException when no camera has the requested facing or the camera
      // cannot be opened, and camera then stays null.
      camera = createCamera();
      try {
        camera.setPreviewDisplay(surfaceHolder);
      } catch (IOException e) {
        // stop releases the camera just opened, so a failed surface does not leave it held, and
        // the error then goes on to the caller.
        stop();
        throw e;
      }
      camera.startPreview();
    }
    return this;
  }

  /**
   * Stops the camera and lets it go; the camera source can be started again.
   */
  public void stop() {
    synchronized (cameraLock) {
      if (camera != null) {
        // Stopping the preview and clearing the frame callback come before release, since a
        // released camera cannot be called again.
        camera.stopPreview();
        camera.setPreviewCallbackWithBuffer(null);
        try {
          camera.setPreviewDisplay(null);
        } catch (IOException ignored) {
          // The camera is let go just below.
        }
        camera.release();
        // Setting camera to null lets a later start open a fresh camera and makes late frames,
        // taps and focus callbacks return early.
        camera = null;
      }
    }
  }

  /**
   * Stops the camera and releases the detector.
   */
  public void release() {
    synchronized (cameraLock) {
      stop();
      // Unlike stop, this also releases the detector that frames are delivered to, and it does so
      // even when no camera was open.
      detector.release();
    }
  }

  public Camera.Size getPreviewSize() {
    return previewSize;
  }

  public int getCameraFacing() {
    return facing;
  }

  /**
   * Focuses the camera on the area around a tap on a view of the given size showing the preview.
   */
  public void handleTap(MotionEvent event, int viewWidth, int viewHeight) {
    synchronized (cameraLock) {
      // A zero view size would give an infinite or NaN position below, so such a tap is ignored,
      // as is any tap with no open camera.
      if (camera == null || viewWidth == 0 || viewHeight == 0) {
        return;
      }

      // Normalize the tap to 0..1 across the view. The front camera's preview is mirrored, so x is
      // flipped.
      float x = event.getX() / viewWidth;
      float y = event.getY() / viewHeight;
      if (facing == CAMERA_FACING_FRONT) {
        x = 1 - x;
      }
      // Turn the point on the upright preview back into the sensor's orientation.
      float sensorX;
      float sensorY;
      // Worked example at displayAngle 90: a tap at (0.25, 0.75) becomes sensor (0.75, 0.75).
      switch (displayAngle) {
        case 90:
          sensorX = y;
          sensorY = 1 - x;
          break;
        case 180:
          sensorX = 1 - x;
          sensorY = 1 - y;
          break;
        case 270:
          sensorX = 1 - y;
          sensorY = x;
          break;
        default:
          sensorX = x;
          sensorY = y;
          break;
      }
      // Scale 0..1 to the -1000..1000 range: a sensor x of 0.75 gives 1500 - 1000 = 500.
      int centerX = (int) (sensorX * 2000) - 1000;
      int centerY = (int) (sensorY * 2000) - 1000;
      // A FOCUS_AREA_SIZE square around the center, with each edge clamped so that a tap near a
      // border shrinks the square instead of leaving the range. A center of 950 gives edges 850
      // and 1000 rather than 1050.
      Rect area = new Rect(
          clamp(centerX - FOCUS_AREA_SIZE / 2),
          clamp(centerY - FOCUS_AREA_SIZE / 2),
          clamp(centerX + FOCUS_AREA_SIZE / 2),
          clamp(centerY + FOCUS_AREA_SIZE / 2));

      Camera.Parameters parameters = camera.getParameters();
      List<String> focusModes = parameters.getSupportedFocusModes();
      // Without FOCUS_MODE_AUTO the tap changes nothing, and the parameters fetched above are
      // dropped.
      if (focusModes == null || !focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
        return;
      }
      // Focus areas are set only when the camera accepts at least one; otherwise auto focus runs
      // without the tap's area.
      if (parameters.getMaxNumFocusAreas() > 0) {
        parameters.setFocusAreas(Collections.singletonList(new Camera.Area(area, 1000)));
      }
      parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
      camera.setParameters(parameters);

      // Cancelling first lets a new tap start a fresh focus run, and its callback then restores
      // the configured focus mode.
      camera.cancelAutoFocus();
      camera.autoFocus((success, focused) -> resumeFocusMode(focused));
    }
  }

  /**
   * Runs from the auto-focus callback. It does nothing if the camera was stopped or replaced since
   * the tap, or if no focus mode was configured, which leaves the camera in auto mode.
   */
  private void resumeFocusMode(Camera focused) {
    synchronized (cameraLock) {
      if (camera != focused || focusMode == null) {
        return;
      }
      Camera.Parameters parameters = camera.getParameters();
      // Restores only a mode the camera lists as supported, the same check createCamera makes.
      if (parameters.getSupportedFocusModes().contains(focusMode)) {
        parameters.setFocusMode(focusMode);
        camera.setParameters(parameters);
      }
    }
  }

  /**
   * Keeps one coordinate inside the -1000..1000 range that camera areas use.
   */
  private static int clamp(int value) {
    return Math.max(-1000, Math.min(1000, value));
  }

  private Camera createCamera() throws IOException {
    // A result of -1 from findCameraId means no camera faces the requested way.
    int cameraId = findCameraId(facing);
    if (cameraId == -1) {
      throw new IOException("Could not find requested camera.");
    }
    Camera camera;
    try {
      // Camera.open reports failure as a RuntimeException; wrapping it means callers of start
      // handle a single IOException type.
      camera = Camera.open(cameraId);
    } catch (RuntimeException e) {
      throw new IOException("Could not open camera " + cameraId + ".", e);
    }

    Camera.Parameters parameters = camera.getParameters();

    // A null list of sizes, or of fps ranges below, leaves the camera's current setting in place.
    Camera.Size size = selectPreviewSize(parameters.getSupportedPreviewSizes());
    if (size != null) {
      parameters.setPreviewSize(size.width, size.height);
    }
    int[] fpsRange = selectPreviewFpsRange(parameters.getSupportedPreviewFpsRange());
    if (fpsRange != null) {
      parameters.setPreviewFpsRange(fpsRange[Camera.Parameters.PREVIEW_FPS_MIN_INDEX],
          fpsRange[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
    }
    // NV21 is the format onPreviewFrame tells the detector the bytes are in.
    parameters.setPreviewFormat(ImageFormat.NV21);

    // setRotation edits these parameters before they are applied, so its picture rotation goes in
    // with the same setParameters call.
    setRotation(camera, parameters, cameraId);

    List<String> focusModes = parameters.getSupportedFocusModes();
    if (focusMode != null && focusModes != null && focusModes.contains(focusMode)) {
      parameters.setFocusMode(focusMode);
    }

    camera.setParameters(parameters);
    // Read back from the camera rather than taken from size, so previewSize is what the camera
    // actually uses, even when selectPreviewSize returned null.
    previewSize = camera.getParameters().getPreviewSize();

    // Frames come back in buffers the size of one NV21 preview image, handed to the detector one by one.
    camera.setPreviewCallbackWithBuffer(this::onPreviewFrame);
    // Worked size for 1024x768 with NV21 at 12 bits per pixel: 1024 * 768 * 12 / 8 + 1 = 1179649
    // bytes.
    int bufferSize = previewSize.width * previewSize.height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8 + 1;
    // Four buffers let the camera fill new frames while earlier ones are still with the detector;
    // a frame that finds no free buffer is dropped by the camera.
    for (int i = 0; i < 4; i++) {
      camera.addCallbackBuffer(new byte[bufferSize]);
    }

    return camera;
  }

  /**
   * Only the open-camera check holds cameraLock. The detector call runs outside it, so a slow
   * detector does not hold up stop or taps.
   */
  private void onPreviewFrame(byte[] data, Camera frameCamera) {
    synchronized (cameraLock) {
      if (camera == null || previewSize == null) {
        return;
      }
    }
    Frame frame = new Frame.Builder()
        .setImageData(ByteBuffer.wrap(data), previewSize.width, previewSize.height, ImageFormat.NV21)
        .build();
    try {
      detector.receiveFrame(frame);
    } finally {
      // The buffer goes back to the camera that produced it even when the detector throws.
      frameCamera.addCallbackBuffer(data);
    }
  }

  /**
   * Returns the first camera index with the given facing, or -1 if none has it.
   */
  private static int findCameraId(int facing) {
    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    for (int i = 0; i < Camera.getNumberOfCameras(); ++i) {
      Camera.getCameraInfo(i, cameraInfo);
      if (cameraInfo.facing == facing) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Picks the size with the smallest summed width and height distance from the request, and a tie
   * keeps the earlier size. For 1024x768, 1280x720 scores 256 + 48 = 304 and 800x600 scores 224 +
   * 168 = 392, so 1280x720 wins.
   */
  private Camera.Size selectPreviewSize(List<Camera.Size> sizes) {
    if (sizes == null) {
      return null;
    }
    Camera.Size selected = null;
    int minDiff = Integer.MAX_VALUE;
    for (Camera.Size size : sizes) {
      int diff = Math.abs(size.width - requestedPreviewWidth) + Math.abs(size.height - requestedPreviewHeight);
      if (diff < minDiff) {
        selected = size;
        minDiff = diff;
      }
    }
    return selected;
  }

  private int[] selectPreviewFpsRange(List<int[]> ranges) {
    if (ranges == null) {
      return null;
    }
    // The camera gives its frame rates scaled by 1000.
    int desired = (int) (requestedFps * 1000.0f);
    // At 30 fps the target is 30000. The range {15000, 30000} scores 15000 + 0 = 15000 while
    // {30000, 30000} scores 0, so the fixed 30 fps range wins, and a tie keeps the earlier range.
    int[] selected = null;
    int minDiff = Integer.MAX_VALUE;
    for (int[] range : ranges) {
      int diff = Math.abs(desired - range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX])
          + Math.abs(desired - range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
      if (diff < minDiff) {
        selected = range;
        minDiff = diff;
      }
    }
    return selected;
  }

  /**
   * Turns the preview upright for the display's rotation and tells the camera how its pictures are turned.
   */
  private void setRotation(Camera camera, Camera.Parameters parameters, int cameraId) {
    // Maps the display rotation constant to degrees; any other value counts as 0.
    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    int degrees = 0;
    switch (windowManager.getDefaultDisplay().getRotation()) {
      case Surface.ROTATION_90:
        degrees = 90;
        break;
      case Surface.ROTATION_180:
        degrees = 180;
        break;
      case Surface.ROTATION_270:
        degrees = 270;
        break;
      default:
        break;
    }

    Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    Camera.getCameraInfo(cameraId, cameraInfo);

    int angle;
    // For the front camera, the display turn is added and the result mirrored for the screen:
    // orientation 270 at 90 degrees gives angle 0 and displayAngle 0. For the back camera,
    // orientation 90 at 0 degrees gives 90 for both.
    if (cameraInfo.facing == CAMERA_FACING_FRONT) {
      angle = (cameraInfo.orientation + degrees) % 360;
      displayAngle = (360 - angle) % 360;
    } else {
      angle = (cameraInfo.orientation - degrees + 360) % 360;
      displayAngle = angle;
    }

    camera.setDisplayOrientation(displayAngle);
    // angle goes into the parameters for captured pictures, while displayAngle only turns the
    // on-screen preview.
    parameters.setRotation(angle);
  }

  /**
   * Each Builder owns one CameraSource, and build returns that same object, so setters called
   * after build still change it.
   */
  public static class Builder {
    private final CameraSource cameraSource = new CameraSource();

    /**
     * Context and detector are required, and the other settings keep their defaults unless set.
     */
    public Builder(Context context, Detector<?> detector) {
      if (context == null) {
        throw new IllegalArgumentException("No context supplied.");
      }
      if (detector == null) {
        throw new IllegalArgumentException("No detector supplied.");
      }
      cameraSource.context = context;
      cameraSource.detector = detector;
    }

    public Builder setFacing(int facing) {
      if (facing != CAMERA_FACING_BACK && facing != CAMERA_FACING_FRONT) {
        throw new IllegalArgumentException("Invalid camera: " + facing);
      }
      cameraSource.facing = facing;
      return this;
    }

    /**
     * Nothing is checked here; an unsupported or null mode is simply skipped when the camera is
     * configured.
     */
    public Builder setFocusMode(String mode) {
      cameraSource.focusMode = mode;
      return this;
    }

    public Builder setRequestedPreviewSize(int width, int height) {
      if (width <= 0 || height <= 0) {
        throw new IllegalArgumentException("Invalid preview size: " + width + "x" + height);
      }
      cameraSource.requestedPreviewWidth = width;
      cameraSource.requestedPreviewHeight = height;
      return this;
    }

    /**
     * Zero or negative rates are rejected. The value is scaled by 1000 only when a camera is
     * opened.
     */
    public Builder setRequestedFps(float fps) {
      if (fps <= 0) {
        throw new IllegalArgumentException("Invalid fps: " + fps);
      }
      cameraSource.requestedFps = fps;
      return this;
    }

    public CameraSource build() {
      return cameraSource;
    }
  }
}
