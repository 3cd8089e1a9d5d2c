/*
 * Drives BarcodeCaptureActivity under Robolectric with a back camera registered, feeding it
 * barcodes frame by frame and checking the dialogs, stored data and results that follow. scanner
 * grants the camera and fires the surface callbacks so the camera starts, camera reads the open
 * Camera out of cameraSource, and show hands the detector a barcode before pushing a preview frame
 * and draining the main looper. Tests cover naming and storing a barcode in editing mode, matching
 * the ringing alarm's barcode in verification mode, the verification timeout, camera-permission
 * denial, low storage and Play Services errors, and tap-to-focus. The @After method resets the
 * detector and availability status, which are static and would otherwise affect later tests.
 */
package com.syvevik.bound.alarm.android.barcode.google;

import static com.syvevik.bound.alarm.android.MainLooper.first;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.syvevik.bound.alarm.android.App;
import com.syvevik.bound.alarm.android.R;
import com.syvevik.bound.alarm.android.model.AlarmRepo;
import com.syvevik.bound.alarm.android.model.Verification;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BarcodeCaptureActivityTest {
  private App app;

  @Before
  public void backCamera() {
    // Registers camera 0 as back-facing with 90° orientation before each test, so the activity has
    // a camera to open.
    app = (App) RuntimeEnvironment.getApplication();
    Camera.CameraInfo info = new Camera.CameraInfo();
    info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    info.orientation = 90;
    ShadowCamera.addCameraInfo(0, info);
  }

  @After
  public void resetStandIns() {
    BarcodeDetector.setOperational(true);
    GoogleApiAvailability.setStatus(ConnectionResult.SUCCESS);
  }

  private ActivityController<BarcodeCaptureActivity> open(boolean verification) {
    // verification_mode picks the mode: false names and stores a scanned barcode for the edited
    // alarm, true checks scans against the ringing alarm's barcode; setup() takes the activity
    // through create, start and resume.
    Intent intent = new Intent(app, BarcodeCaptureActivity.class).putExtra("verification_mode", verification);
    return Robolectric.buildActivity(BarcodeCaptureActivity.class, intent).setup();
  }

  /** Grants the camera, opens the scanner and lets its surface come up, as the device would. */
  private BarcodeCaptureActivity scanner(boolean verification) {
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    BarcodeCaptureActivity activity = open(verification).get();
    // The preview's first child is the SurfaceView whose holder callbacks start the camera; they
    // are called here by hand, so the camera starts as it would once a real surface appears.
    SurfaceView surface = (SurfaceView) activity.preview.getChildAt(0);
    for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
      callback.surfaceCreated(surface.getHolder());
    }
    return activity;
  }

  private static Camera camera(BarcodeCaptureActivity activity) {
    // The Camera sits in a private field named camera inside the camera source and is read by
    // reflection.
    return ReflectionHelpers.getField(activity.cameraSource, "camera");
  }

  /** The camera's next frame shows the barcode. */
  private static void show(BarcodeCaptureActivity activity, String value) {
    // The barcode is handed over first so it is what the detector reports for the next frame; the
    // preview callback then delivers that frame, and idling the main looper lets the result reach
    // the UI.
    BarcodeDetector.handOver(new Barcode(value));
    shadowOf(camera(activity)).invokePreviewCallback(new byte[16]);
    ShadowLooper.idleMainLooper();
  }

  private static DialogFragment dialog(BarcodeCaptureActivity activity, String tag) {
    // Returns null when no fragment with that tag is attached, which tests use to assert that a
    // dialog is gone.
    return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
  }

  @Test
  public void aDetectedBarcodeIsNamedStoredAndGivenToTheEditorsAlarm() {
    AlarmRepo alarms = app.getAppComponent().getAlarmRepository();
    // ensureDraft gives the editor an alarm, and the named barcode should land on its first
    // verification.
    alarms.ensureDraft();
    BarcodeCaptureActivity activity = scanner(false);
    show(activity, "4006381333931");

    DialogFragment dialog = dialog(activity, BarcodeCaptureActivity.NameBarcodeDialog.TAG);
    EditText label = dialog.getView().findViewById(R.id.barcode_label);
    Button save = dialog.getView().findViewById(R.id.save_barcode);
    // Save starts disabled with an empty label, and the keyboard's Done action on an empty label
    // does not finish the activity.
    assertFalse(save.isEnabled());
    label.onEditorAction(EditorInfo.IME_ACTION_DONE);
    assertFalse(activity.isFinishing());
    // Typing a name enables Save once the looper drains; clicking it stores the barcode under that
    // name, attaches it to the draft and finishes the activity.
    label.setText("Kitchen");
    ShadowLooper.idleMainLooper();
    assertTrue(save.isEnabled());
    save.performClick();
    ShadowLooper.idleMainLooper();

    assertTrue(activity.isFinishing());
    com.syvevik.bound.alarm.android.model.Barcode stored =
        first(app.getAppComponent().getBarcodeRepository().getBarcode("Kitchen"));
    assertEquals("4006381333931", stored.realmGet$value());
    Verification draft = first(alarms.observeDraft()).getVerifications().first();
    assertEquals("Kitchen", draft.getBarcode().realmGet$name());
  }

  @Test
  public void cancellingTheNameDialogScansAgain() {
    BarcodeCaptureActivity activity = scanner(false);
    Camera first = camera(activity);
    show(activity, "4006381333931");
    // A detection releases the first camera while the name dialog is shown.
    assertTrue(shadowOf(first).isReleased());
    // Cancelling the dialog removes it and restarts scanning, so showing the same barcode again
    // opens a new name dialog.
    dialog(activity, BarcodeCaptureActivity.NameBarcodeDialog.TAG).getDialog().cancel();
    ShadowLooper.idleMainLooper();
    assertNull(dialog(activity, BarcodeCaptureActivity.NameBarcodeDialog.TAG));

    show(activity, "4006381333931");
    assertTrue(dialog(activity, BarcodeCaptureActivity.NameBarcodeDialog.TAG).getDialog().isShowing());
    assertFalse(activity.isFinishing());
  }

  /** The ringing alarm's verification, as the alert service sets it. */
  private void ringing(int seconds) {
    // Builds a verification for the Kitchen barcode with the given time limit and hands it to the
    // checker that the verification-mode scanner reads.
    Verification verification = new Verification();
    verification.setTimeInSeconds(seconds);
    verification.setBarcode(new com.syvevik.bound.alarm.android.model.Barcode("4006381333931", "Kitchen"));
    app.getAppComponent().getVerificationChecker().setVerification(verification);
  }

  @Test
  public void onlyTheAlarmsOwnBarcodeEndsTheVerificationWithSuccess() {
    ringing(60);
    BarcodeCaptureActivity activity = scanner(true);

    // In verification mode a different barcode neither ends the scan nor asks for a name; the
    // alarm's own barcode then finishes it with result code 2000.
    show(activity, "9780201633610");
    assertFalse(activity.isFinishing());
    assertNull(dialog(activity, BarcodeCaptureActivity.NameBarcodeDialog.TAG));

    show(activity, "4006381333931");
    assertTrue(activity.isFinishing());
    assertEquals(2000, shadowOf(activity).getResultCode());
  }

  @Test
  public void theVerificationFailsWhenItsTimeRunsOut() {
    // One second: Rx's periodic ticks correct their delays by the real clock, so longer counts drift here.
    ringing(1);
    BarcodeCaptureActivity activity = scanner(true);
    assertFalse(activity.isFinishing());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertTrue(activity.isFinishing());
    assertEquals(2001, shadowOf(activity).getResultCode());
  }

  @Test
  public void aDeniedCameraIsExplainedAndAskedForAgain() {
    ActivityController<BarcodeCaptureActivity> controller = open(false);
    BarcodeCaptureActivity activity = controller.get();
    // Opening without the camera permission makes the activity request it.
    ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
    assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);

    // The result arrives between pause and resume, as when the system permission dialog covers the
    // activity; after resume the denial is explained in a dialog and no camera source is made.
    controller.pause();
    activity.onRequestPermissionsResult(2, new String[] {Manifest.permission.CAMERA},
        new int[] {PackageManager.PERMISSION_DENIED});
    controller.resume();
    ShadowLooper.idleMainLooper();
    assertTrue(dialog(activity, BarcodeCaptureActivity.CameraPermissionDialog.TAG).getDialog().isShowing());
    assertNull(activity.cameraSource);

    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    // The dialog's positive button asks for the camera again, which shows up as a new request
    // object distinct from the first.
    assertNotSame(asked, shadowOf(activity).getLastRequestedPermission());
    assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

    // Granting it this time creates the camera source on resume.
    controller.pause();
    activity.onRequestPermissionsResult(2, new String[] {Manifest.permission.CAMERA},
        new int[] {PackageManager.PERMISSION_GRANTED});
    controller.resume();
    assertNotNull(activity.cameraSource);
  }

  @Test
  public void lowStorageAndMissingPlayServicesAreShownAndCancellingThemLeaves() {
    // A non-operational detector together with a sticky low-storage broadcast makes the scanner
    // show the low-storage dialog; cancelling it finishes the activity.
    BarcodeDetector.setOperational(false);
    app.sendStickyBroadcast(new Intent(Intent.ACTION_DEVICE_STORAGE_LOW));
    BarcodeCaptureActivity activity = scanner(false);
    ShadowLooper.idleMainLooper();
    DialogFragment lowStorage = dialog(activity, BarcodeCaptureActivity.LowStorageDialog.TAG);
    assertTrue(lowStorage.getDialog().isShowing());
    lowStorage.onCancel(lowStorage.getDialog());
    assertTrue(activity.isFinishing());

    GoogleApiAvailability.setStatus(1); // SERVICE_MISSING
    // With Play Services reported missing, a fresh activity shows the error dialog instead of
    // creating a camera source, and cancelling it finishes the activity too.
    activity = open(false).get();
    ShadowLooper.idleMainLooper();
    DialogFragment playServices = dialog(activity, BarcodeCaptureActivity.PlayServicesErrorDialog.TAG);
    assertTrue(playServices.getDialog().isShowing());
    assertNull(activity.cameraSource);
    playServices.onCancel(playServices.getDialog());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void aTapFocusesTheCameraThere() {
    BarcodeCaptureActivity activity = scanner(false);
    Camera camera = camera(activity);
    // Both auto and continuous-picture modes are offered, so the tap can switch to auto and the
    // focus callback can switch back.
    shadowOf(camera.getParameters()).setSupportedFocusModes(Camera.Parameters.FOCUS_MODE_AUTO,
        Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
    long now = SystemClock.uptimeMillis();
    // A down and an up at (100, 200), 50 ms apart, make one tap.
    activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 200, 0));
    activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 200, 0));

    // The tap requests auto-focus in auto mode with a single focus area; a successful callback
    // returns the camera to continuous-picture focus.
    assertTrue(shadowOf(camera).hasRequestedAutoFocus());
    assertEquals(Camera.Parameters.FOCUS_MODE_AUTO, camera.getParameters().getFocusMode());
    assertEquals(1, camera.getParameters().getFocusAreas().size());
    shadowOf(camera).invokeAutoFocusCallback(true, camera);
    assertEquals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE, camera.getParameters().getFocusMode());
  }
}
