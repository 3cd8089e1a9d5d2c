/*
 * Runs a full-screen camera barcode scan and turns a detection into a named, stored barcode.
 * Lifecycle callbacks drive the camera: onStart checks Play Services and the camera permission and
 * builds the detector and camera source, onResume starts the preview and subscribes to the
 * injected BarcodeService, and onPause and onStop stop and release it. The first graphic on the
 * overlay is passed to the service, its name request stream opens NameBarcodeDialog, and its
 * result stream sets the activity result and finishes. Each dialog is shown only when no fragment
 * with its tag exists yet.
 */
package com.syvevik.bound.alarm.android.barcode.google;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewEditorActionEvent;
import com.syvevik.bound.alarm.android.App;
import com.syvevik.bound.alarm.android.BaseActivity;
import com.syvevik.bound.alarm.android.BaseDialogFragment;
import com.syvevik.bound.alarm.android.Lifecycled;
import com.syvevik.bound.alarm.android.R;
import com.syvevik.bound.alarm.android.barcode.google.ui.camera.CameraSource;
import com.syvevik.bound.alarm.android.barcode.google.ui.camera.CameraSourcePreview;
import com.syvevik.bound.alarm.android.barcode.google.ui.camera.GraphicOverlay;
import com.syvevik.bound.alarm.android.model.Barcode;
import com.syvevik.bound.alarm.android.util.ViewVisibility;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;

/**
 * Scans barcodes with the camera and shows the dialogs the scan needs.
 */
public final class BarcodeCaptureActivity extends BaseActivity<BarcodeInjector> {
  /**
   * Array form needed by requestPermissions; the camera is the only permission asked for.
   */
  private static final String[] CAMERA_PERMISSIONS = new String[] {Manifest.permission.CAMERA};

  CameraSourcePreview preview;

  /**
   * Injected by BarcodeComponent from a DoubleCheck provider, so one BarcodeService serves the
   * activity for the life of its component; it is also returned from getChildren.
   */
  BarcodeService viewModel;

  SharedPreferences preferences;

  /**
   * Main scheduler from the app component; resultStream is observed on it so setResult and finish
   * run there.
   */
  Scheduler scheduler;

  /**
   * Holds the subscriptions made in onResume and is cleared in onPause, so they only live while
   * the activity is resumed.
   */
  private final CompositeDisposable disposables = new CompositeDisposable();

  private View rootView;

  private GestureDetectorCompat gestureDetector;
  private GraphicOverlay<BarcodeGraphic> graphicOverlay;

  /**
   * True when onCreate received saved state; onStart then sends no fresh permission request after
   * recreation.
   */
  private boolean restored;
  /**
   * Set by a denied permission result and consumed in onPostResume, which shows the rationale
   * dialog and resets it.
   */
  private boolean permissionDenied;

  /**
   * Built by setupCameraSource, started by startCameraSource and nulled when starting fails, so
   * null means there is no camera to start.
   */
  CameraSource cameraSource;

  /**
   * Views handle the touch first, then the tap detector always sees it; the detector call sits
   * left of || so it runs even when a view already consumed the event, and the event counts as
   * handled if either used it.
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent e) {
    boolean handled = super.dispatchTouchEvent(e);
    return gestureDetector.onTouchEvent(e) || handled;
  }

  @Override
  public void onCreate(Bundle icicle) {
    super.onCreate(icicle);
    // Injection must come before anything touches viewModel, scheduler or preferences, as the
    // verification-mode branch below does.
    getState().injectActivity(this);

    setContentView(R.layout.activity_barcode_capture);
    rootView = findViewById(R.id.bar_code_scanner_root);
    preview = findViewById(R.id.preview);
    graphicOverlay = findViewById(R.id.graphic_overlay);

    Intent intent = getIntent();
    // Verification mode is opt-in through the intent extra and defaults to off.
    if (intent.getBooleanExtra("verification_mode", false)) {
      ViewVisibility.applyTo(getWindow());
      viewModel.enableVerificationMode();
    }

    gestureDetector = new GestureDetectorCompat(this, new TapGestureListener(this));
    // Only the first graphic of the overlay is reported per change, since the loop breaks after
    // one pass.
    graphicOverlay.setOnNewGraphicListener(() -> {
      for (BarcodeGraphic graphic : graphicOverlay.getGraphics()) {
        viewModel.onBarcodeDetected(graphic.getBarcode().b);
        break;
      }
    });

    hideSystemUi();
    // A non-null icicle means the activity was recreated, for example after rotation.
    restored = icicle != null;
  }

  /**
   * ORs the immersive full-screen flags onto the current ones, so flags already set are kept. Also
   * called after a granted permission result and when the name dialog is cancelled.
   */
  private void hideSystemUi() {
    int flags = rootView.getSystemUiVisibility() |
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
        View.SYSTEM_UI_FLAG_LOW_PROFILE |
        View.SYSTEM_UI_FLAG_FULLSCREEN |
        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    rootView.setSystemUiVisibility(flags);
  }

  /**
   * Builds the barcode detector and the camera source.
   */
  private void setupCameraSource() {
    Context context = getApplicationContext();

    BarcodeDetector detector = new BarcodeDetector.Builder(context).build();
    // Each barcode the detector finds gets its own tracker and overlay graphic through the
    // MultiProcessor and BarcodeTrackerFactory.
    BarcodeTrackerFactory factory = new BarcodeTrackerFactory(graphicOverlay);
    detector.setProcessor(new MultiProcessor.Builder<>(factory).build());

    if (!detector.isOperational()) {
      // The detector is not ready yet; warn the user when the device is low on storage.
      IntentFilter filter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
      // A null receiver returns the current sticky broadcast for the filter without registering
      // anything; a non-null result means the low-storage broadcast is active.
      boolean hasLowStorage = registerReceiver(null, filter) != null;
      if (hasLowStorage) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The tag lookup keeps a second dialog off the screen when one is already showing or was
        // restored with the activity.
        Fragment existing = fragmentManager.findFragmentByTag(LowStorageDialog.TAG);
        if (existing == null) {
          LowStorageDialog.newInstance().show(fragmentManager, LowStorageDialog.TAG);
        }
      }
    }

    // The camera source is built even when the detector is not operational.
    CameraSource.Builder builder = new CameraSource.Builder(getApplicationContext(), detector);
    builder.setFacing(CameraSource.CAMERA_FACING_BACK);
    builder.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
    builder.setRequestedPreviewSize(1600, 1024);
    builder.setRequestedFps(15.0f);
    cameraSource = builder.build();
  }

  /**
   * Request code 2 must match the check at the top of onRequestPermissionsResult.
   */
  private void requestCameraPermission() {
    ActivityCompat.requestPermissions(this, CAMERA_PERMISSIONS, 2);
  }

  /**
   * Called by NameBarcodeDialog so the preview stays stopped while a name is entered.
   */
  private void releaseCameraPreview() {
    preview.stop();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    if (requestCode != 2) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      return;
    }

    // An empty grant array is treated the same as a denial.
    if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
      // Only flagged here; onPostResume shows the rationale dialog, where committing a dialog
      // fragment is allowed.
      permissionDenied = true;
      return;
    }

    hideSystemUi();
    // Only builds the source; startCameraSource starts it from onResume.
    setupCameraSource();
  }

  /**
   * Does nothing while cameraSource is null, for example before permission is granted or after a
   * failed start. On IOException the source is released and nulled, so later calls skip it until
   * setupCameraSource builds a new one. Also called from NameBarcodeDialog.onCancel.
   */
  private void startCameraSource() {
    if (cameraSource != null) {
      try {
        preview.start(cameraSource, graphicOverlay);
      } catch (IOException e) {
        Log.e("BarcodeCaptureActivity", "Unable to start camera source.", e);
        cameraSource.release();
        cameraSource = null;
      }
    }
  }

  /**
   * Stops the camera.
   */
  @Override
  public void onPause() {
    super.onPause();
    preview.stop();
    // clear rather than dispose keeps the composite usable, so onResume can add fresh
    // subscriptions without doubling old ones.
    disposables.clear();
  }

  @Override
  protected void onPostResume() {
    super.onPostResume();

    // Example: a denial sets the flag in onRequestPermissionsResult, the activity resumes, and the
    // rationale dialog appears here once.
    if (permissionDenied) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      Fragment existing = fragmentManager.findFragmentByTag(CameraPermissionDialog.TAG);
      if (existing == null) {
        CameraPermissionDialog.newInstance().show(fragmentManager, CameraPermissionDialog.TAG);
      }
      // Reset so each denial produces at most one dialog.
      permissionDenied = false;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Starts a source only if onStart or the permission result already built one.
    startCameraSource();

    // The name stream opens the naming dialog with the given name unless one with its tag is
    // already shown.
    disposables.addAll(
        viewModel.nameRequestStream().subscribe((String name) -> {
          FragmentManager fragmentManager = getSupportFragmentManager();
          Fragment existing = fragmentManager.findFragmentByTag(NameBarcodeDialog.TAG);
          if (existing == null) {
            NameBarcodeDialog.newInstance(name).show(fragmentManager, NameBarcodeDialog.TAG);
          }
        }),
        viewModel.resultStream().observeOn(scheduler).subscribe((Boolean saved) -> {
          // The result code tells the caller whether the barcode was saved; both branches finish
          // the activity.
          if (saved) {
            setResult(2000);
          } else {
            setResult(2001);
          }

          finish();
        })
    );
  }

  @Override
  public void onStart() {
    super.onStart();

    // Without Play Services the error dialog is shown and camera setup is skipped entirely;
    // cancelling that dialog finishes the activity.
    GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
    int code = availability.isGooglePlayServicesAvailable(getApplicationContext());
    if (code != ConnectionResult.SUCCESS) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      Fragment existing = fragmentManager.findFragmentByTag(PlayServicesErrorDialog.TAG);
      if (existing == null) {
        PlayServicesErrorDialog.newInstance(code).show(fragmentManager, PlayServicesErrorDialog.TAG);
      }
      return;
    }

    // Check for the camera permission before accessing the camera.  If the permission is not granted yet, request permission.
    boolean hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    if (hasPermission) {
      setupCameraSource();
    } else if (!restored) {
      requestCameraPermission();
    }
  }

  /**
   * Releases the camera preview.
   */
  @Override
  public void onStop() {
    super.onStop();
    preview.release();
  }

  @Override
  public Lifecycled[] getChildren() {
    return new Lifecycled[] {
        viewModel
    };
  }

  @Override
  protected BarcodeInjector createState() {
    BarcodeComponent.Builder builder = BarcodeComponent.builder();
    builder.setAppComponent(((App)getApplication()).getAppComponent());
    return builder.build();
  }

  /**
   * Rationale dialog after a denial: OK asks for the permission again, cancelling finishes the
   * activity.
   */
  public static class CameraPermissionDialog extends AppCompatDialogFragment {
    /**
     * Each tag is the activity's canonical name plus its own suffix, so every dialog type is
     * looked up separately.
     */
    public static final String TAG = BarcodeCaptureActivity.class.getCanonicalName() + "$a";

    public static CameraPermissionDialog newInstance() {
      return new CameraPermissionDialog();
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
      // The cast holds only while the dialog is hosted by BarcodeCaptureActivity.
      BarcodeCaptureActivity activity = (BarcodeCaptureActivity)getActivity();
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setMessage(R.string.permission_camera_rationale);
      builder.setPositiveButton(android.R.string.ok, (dialog, id) -> {
        activity.requestCameraPermission();
      });
      return builder.create();
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
      super.onCancel(dialog);
      getActivity().finish();
    }
  }

  /**
   * Shown when the detector is not operational and storage is low: OK opens the internal storage
   * settings, cancelling finishes the activity.
   */
  public static class LowStorageDialog extends AppCompatDialogFragment {
    public static final String TAG = BarcodeCaptureActivity.class.getCanonicalName() + "$c";

    public static LowStorageDialog newInstance() {
      return new LowStorageDialog();
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      builder.setMessage(R.string.low_storage_error);
      builder.setPositiveButton(android.R.string.ok, (dialog, id) -> {
        startActivity(new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS));
      });
      return builder.create();
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
      super.onCancel(dialog);
      getActivity().finish();
    }
  }

  public static class PlayServicesErrorDialog extends AppCompatDialogFragment {
    public static final String TAG = BarcodeCaptureActivity.class.getCanonicalName() + "$b";

    /**
     * The error code is kept in the arguments bundle, which the fragment framework restores along
     * with the fragment.
     */
    public static PlayServicesErrorDialog newInstance(int code) {
      PlayServicesErrorDialog dialog = new PlayServicesErrorDialog();
      Bundle args = new Bundle();
      args.putInt("code", code);
      dialog.setArguments(args);
      return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
      GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
      return availability.getErrorDialog(getActivity(), getArguments().getInt("code"), 9001);
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
      super.onCancel(dialog);
      getActivity().finish();
    }
  }

  /**
   * Asks for a label for the scanned value and saves it through BarcodeViewModel. The Done key or
   * the save button builds a Barcode from the value and the current text, and the view model's
   * close stream then finishes the activity.
   */
  public static class NameBarcodeDialog extends BaseDialogFragment {
    public static final String TAG = BarcodeCaptureActivity.class.getCanonicalName() + "$d";

    /**
     * Injected in onViewCreated, which runs before onResume uses it.
     */
    BarcodeViewModel viewModel;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private EditText labelInput;
    private Button saveButton;

    /**
     * The scanned value is kept in the arguments so it survives recreation of the fragment.
     */
    public static NameBarcodeDialog newInstance(String value) {
      NameBarcodeDialog fragment = new NameBarcodeDialog();
      Bundle args = new Bundle();
      args.putString("value", value);
      fragment.setArguments(args);
      return fragment;
    }

    private BarcodeCaptureActivity getBarcodeActivity() {
      return (BarcodeCaptureActivity)getActivity();
    }

    @Override
    public void onPause() {
      super.onPause();
      disposables.clear();
    }

    @Override
    public void onResume() {
      super.onResume();
      String value = getArguments().getString("value");

      BarcodeCaptureActivity activity = getBarcodeActivity();
      // The camera stays stopped while the dialog is open; onCancel restarts it.
      activity.releaseCameraPreview();

      disposables.addAll(
          RxTextView.textChanges(labelInput).subscribe((CharSequence text) -> {
            viewModel.onLabelChanged(text.toString());
          }),
          Observable.merge(
              RxTextView.editorActionEvents(labelInput)
                  .map(TextViewEditorActionEvent::actionId)
                  .filter((Integer action) -> action == EditorInfo.IME_ACTION_DONE && saveButton.isEnabled()),
              RxView.clicks(saveButton)
          ).map((Object o) -> new Barcode(value, labelInput.getText().toString())).subscribe((Barcode barcode) -> {
            // Reached from Done while saving is enabled or from a click; the label is read at that
            // moment, so value ABC with text Kitchen gives Barcode(ABC, Kitchen).
            viewModel.onBarcodeScanned(barcode);
          }),
          viewModel.closeStream().subscribe((Object o) -> {
            // The view model emits here after each scanned barcode, which ends the whole scan
            // activity.
            getActivity().finish();
          }),
          viewModel.saveEnabledStream().subscribe((Boolean allowed) -> {
            // saveEnabledStream replays its last value, so the button state is restored on each
            // resume.
            saveButton.setEnabled(allowed);
          })
      );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.dialog_name_barcode, container, false);
      labelInput = view.findViewById(R.id.barcode_label);
      saveButton = view.findViewById(R.id.save_barcode);

      return view;
    }

    @Override
    public Lifecycled[] getChildren() {
      return new Lifecycled[] {
        viewModel
      };
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
      super.onCancel(dialog);

      BarcodeCaptureActivity activity = getBarcodeActivity();
      activity.startCameraSource();
      activity.hideSystemUi();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Uses the activity's component, so the dialog shares its DoubleCheck-cached
      // BarcodeViewModel.
      getBarcodeActivity().getState().injectDialog(this);
    }
  }
}
