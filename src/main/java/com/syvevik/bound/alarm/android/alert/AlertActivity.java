/*
 * Full-screen screen for a ringing alarm: it reads the Alarm from its intent, shows the title and
 * the barcode to scan, and lets the user open the barcode scanner or mute the ringer. Fields are
 * injected from an AlertComponent built on the app component, and the view model is registered as
 * a lifecycle child. UI bindings are made in onResume and dropped in onPause, and the activity
 * finishes when the view model signals completion.
 */
package com.syvevik.bound.alarm.android.alert;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syvevik.bound.alarm.android.App;
import com.syvevik.bound.alarm.android.BaseActivity;
import com.syvevik.bound.alarm.android.Lifecycled;
import com.syvevik.bound.alarm.android.R;
import com.syvevik.bound.alarm.android.alert.service.AlertServiceLauncher;
import com.syvevik.bound.alarm.android.barcode.google.BarcodeCaptureActivity;
import com.syvevik.bound.alarm.android.util.HelpNavigator;
import com.syvevik.bound.alarm.android.util.ViewVisibility;
import com.syvevik.bound.alarm.android.model.Alarm;

import e.a.c.e_2;
import e.a.u;

import org.parceler.Parcels;

public class AlertActivity extends BaseActivity<AlertComponent> {
  private final e.a.b.a_2 disposables = new e.a.b.a_2();

  private View alertRoot;
  private View fab;
  private TextView timerMinutes;
  private TextView timerSeconds;
  private TextView alarmResult;
  private TextView alertTitle;
  private TextView alertInstructions;
  private Button muteAlarmButton;

  /**
   * Package-private so the injector can set them; filled by getState().inject at the start of
   * onCreate.
   */
  AlertViewModel viewModel;
  u rxScheduler;
  AlertServiceLauncher alertService;

  private Alarm alarm;

  /**
   * The alarm travels as a Parceler-wrapped extra under the key readAlarmExtra reads back.
   */
  public static Intent createIntent(Context context, Alarm alarm) {
    return new Intent(context, AlertActivity.class).putExtra("alarm", Parcels.wrap(alarm));
  }

  /**
   * Also runs from onNewIntent, so a new alarm delivered to a running instance replaces the shown
   * title and instructions.
   */
  private void handleIntent(Intent intent) {
    readAlarmExtra(intent);

    showTitle();
    showInstructions();
  }

  private void readAlarmExtra(Intent intent) {
    // A missing extra fails at once with IllegalStateException, since later methods dereference
    // alarm.
    alarm = Parcels.unwrap(intent.getParcelableExtra("alarm"));
    if (alarm == null) {
      throw new IllegalStateException("Missing extra: alarm");
    }
  }

  private void showInstructions() {
    // Expects the alarm to have at least one verification; the first one's barcode name fills the
    // instruction text.
    alertInstructions.setText(getResources().getString(R.string.turn_off_alarm_instruction, alarm.realmGet$verifications().first().realmGet$barcode().realmGet$name()));
  }

  private void showTitle() {
    // An empty or null title hides the title view instead of showing a blank line.
    if (TextUtils.isEmpty(alarm.realmGet$title())) {
      alertTitle.setVisibility(View.GONE);
    } else {
      alertTitle.setText(alarm.realmGet$title());
    }
  }

  @Override protected AlertComponent createState() {
    return DaggerAlertComponent.builder()
        .component(((App) getApplication()).getAppComponent())
        .build();
  }

  private void openBarcodeScanner() {
    // Request code 299 routes the scanner's result to onActivityResult; verification_mode is
    // passed as true.
    startActivityForResult(new Intent(this, BarcodeCaptureActivity.class).putExtra("verification_mode", true), 299);
  }

  @Override public Lifecycled[] getChildren() {
    return new Lifecycled[] { viewModel };
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only scanner results count: 2000 marks success, 2001 failure, and any other code, such as a
    // cancelled scan, leaves the state unchanged.
    if (requestCode == 299) {
      if (resultCode == 2000) {
        viewModel.showSuccess();
      } else if (resultCode == 2001) {
        viewModel.showFailure();
      }
    }
  }

  /**
   * Back is consumed without calling super, so pressing back does not leave the alert.
   */
  @Override public void onBackPressed() {
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Injection comes first because getChildren and the later bindings use the injected fields.
    getState().inject(this);

    // Volume keys adjust the alarm stream while this screen exists; onDestroy restores the
    // default.
    setVolumeControlStream(AudioManager.STREAM_ALARM);

    ViewVisibility.configureWindow(getWindow());

    setContentView(R.layout.activity_alert);

    alertRoot = findViewById(R.id.alert_root);
    fab = findViewById(R.id.fab);
    timerMinutes = findViewById(R.id.timer_minutes);
    timerSeconds = findViewById(R.id.timer_seconds);
    alarmResult = findViewById(R.id.alarm_result);
    alertTitle = findViewById(R.id.alert_title);
    alertInstructions = findViewById(R.id.alert_instructions);
    muteAlarmButton = findViewById(R.id.mute_alarm);

    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

    handleIntent(getIntent());
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    boolean result = super.onCreateOptionsMenu(menu);

    App app = getApp();
    // The bug report item is added only when the feature is enabled, and result becomes true so
    // the menu is shown.
    if (app.isBugReportEnabled()) {
      menu.add(R.string.menu_bug_report).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
      result = true;
    }

    return result;
  }

  @Override protected void onDestroy() {
    super.onDestroy();

    setVolumeControlStream(AudioManager.USE_DEFAULT_STREAM_TYPE);
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    handleIntent(intent);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    boolean result = super.onOptionsItemSelected(item);

    App app = getApp();
    // Any selected item opens the bug report when the feature is enabled, since the check ignores
    // which item was chosen.
    if (app.isBugReportEnabled()) {
      HelpNavigator.openBugReport(this);
      result = true;
    }

    return result;
  }

  @Override public void onPause() {
    super.onPause();

    // Dropping every binding here mirrors their creation in onResume, so no callbacks reach the
    // views while paused.
    disposables.a();
  }

  @Override public void onResume() {
    super.onResume();

    // Fab clicks open the scanner and mute clicks toggle the ringer; view-model streams drive the
    // texts and visibilities, all but the mute label passing through rxScheduler. Any title
    // emission shows alarmResult and hides alertRoot.
    disposables.a(c.d.a.b.a_2.a(fab).c((e_2<Object>) o -> openBarcodeScanner()) ,
        c.d.a.b.a_2.a(muteAlarmButton).c((e_2<Object>) o -> viewModel.toggleMute()),
        viewModel.getMuteButtonText().c((e_2<Integer>) muteAlarmButton::setText),
        viewModel.getTitleResId().a(rxScheduler).c((e_2<Integer>) alarmResult::setText),
        viewModel.getShownVisibility().a(rxScheduler).c(alarmResult::setVisibility),
        viewModel.getHiddenVisibility().a(rxScheduler).c(alertRoot::setVisibility),
        viewModel.getMinutesText().a(rxScheduler).c((e_2<String>) timerMinutes::setText),
        viewModel.getSecondsText().a(rxScheduler).c((e_2<String>) timerSeconds::setText),
        viewModel.getCompletion().a(rxScheduler).c((e_2<Object>) o -> {
          // Finishes with the same fade used on entry.
          finish();
          overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }));
  }
}
