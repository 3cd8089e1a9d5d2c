/*
 * Hosts the step-by-step screen for adding or editing an alarm. It first decides between creating
 * and editing an alarm and restores the current step. It then reacts to presenter streams by
 * swapping step fragments, changing orientation or nav bar visibility, popping a step, showing
 * save dialogs or a save tutorial, or finishing. The nested dialogs handle deletion:
 * DeleteConfirmDialog sends requestDelete to AddEditAlarmViewModel and, depending on which of its
 * streams fires, finishes the activity or hands off to a turn-off confirmation. The current step
 * survives re-creation through the saved-state bundle.
 */
package com.syvevik.bound.alarm.android.alarm.addedit;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import c.b.a.s;

import com.getkeepsafe.taptargetview.TapTarget;
import com.syvevik.bound.alarm.android.App;
import com.syvevik.bound.alarm.android.BaseActivity;
import com.syvevik.bound.alarm.android.BaseDialogFragment;
import com.syvevik.bound.alarm.android.ConfirmDialog;
import com.syvevik.bound.alarm.android.Lifecycled;
import com.syvevik.bound.alarm.android.R;
import com.syvevik.bound.alarm.android.alarm.addedit.fragment.GetUpFragment;
import com.syvevik.bound.alarm.android.util.HelpNavigator;
import com.syvevik.bound.alarm.android.util.TutorialHelper;
import com.syvevik.bound.alarm.android.widget.LoadingView;
import com.syvevik.bound.alarm.android.widget.StepNavBar;

import e.a.c.e_2;

public class AddEditAlarmActivity extends BaseActivity<AddEditTarget> {
  /**
   * stepViewModel, presenter and session are never assigned in this class, and onCreate first
   * reads them right after attachActivity(this).
   */
  LoadingView stepViewModel;
  AddEditAlarmPresenter presenter;
  AlarmSession session;
  private View nextButton;
  private final e.a.b.a_2 disposables = new e.a.b.a_2();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_edit_alarm);
    AddEditTarget state = getState();
    state.attachActivity(this);
    // loadAlarmForEdit and restoreStep read session and stepViewModel, so both calls must stay
    // after attachActivity.
    loadAlarmForEdit();
    restoreStep(savedInstanceState);

    // Runs only on first creation; after re-creation the FragmentManager restores the existing
    // fragments, and adding GetUpFragment again would stack a duplicate.
    if (savedInstanceState == null) {
      androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
      ft.add(R.id.addedit_fragment_container, GetUpFragment.newInstance(), GetUpFragment.TAG);
      ft.commit();
    }

    View stepNavBar = findViewById(R.id.add_edit_container);
    nextButton = findViewById(R.id.nav_next);
    // Each presenter stream is paired with a handler through c, and the results are collected in
    // disposables, on which onDestroy later calls a().
    disposables.a(
        presenter.getStepCount()
            .c(stepNavBar::setVisibility),
        presenter.getScreenOrientation()
            .c(this::setRequestedOrientation),
        presenter.getFragmentSubject()
            .c(fragment -> {
              androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
              ft.setCustomAnimations(R.anim.fragment_enter, R.anim.fragment_exit,
                  R.anim.fragment_pop_enter, R.anim.fragment_pop_exit);
              // replace plus addToBackStack turns every new step into a back stack entry, which
              // the step-one handler pops and onBackPressed counts; the pop animations play on
              // those pops.
              ft.replace(R.id.addedit_fragment_container, fragment);
              ft.addToBackStack((String)null);
              ft.commit();
            }),
        presenter.getStepOneSubject()
            .c((e_2<Object>) o -> getSupportFragmentManager().popBackStack()),
        presenter.getStepThreeSubject()
            .c((e_2<Object>) o -> showSaveTurnOffRunningDialog()),
        presenter.getStepFourSubject()
            .c((e_2<Object>) o -> showSavePendingDialog()),
        presenter.getSaveTutorialEvents()
            .c((e_2<Object>) o -> showSaveTutorial()),
        presenter.getStepTwoSubject()
            .c((e_2<Object>) o -> finish())
    );
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    boolean createMenu = super.onCreateOptionsMenu(menu);
    // The menu is shown when this method adds something: the delete item in edit mode or the
    // bug-report item when enabled; otherwise the superclass result decides.
    if (presenter.isEditMode()) {
      getMenuInflater().inflate(R.menu.menu_addedit, menu);
      createMenu = true;
    }
    if (getApp().isBugReportEnabled()) {
      menu.add(R.string.menu_bug_report)
          .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
      createMenu = true;
    }
    return createMenu;
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    disposables.a();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.delete_alarm) {
      showDeleteConfirmDialog();
    } else {
      // While bug reports are enabled, every item other than delete_alarm opens the bug report, so
      // the superclass sees items only when bug reports are off.
      if (getApp().isBugReportEnabled()) {
        HelpNavigator.openBugReport(this);
      } else {
        return super.onOptionsItemSelected(item);
      }
    }
    return true;
  }

  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // restoreStep reads current_step back; for example, a rotation while the step value is 2 saves
    // 2, and the new instance resumes at 2.
    outState.putInt("current_step", stepViewModel.getCurrentStep());
  }

  public AddEditTarget getActivityComponent() {
    return getState();
  }

  @Override protected AddEditTarget createState() {
    // Builds the AddEditTarget from the application-wide component, obtained by casting
    // getApplication() to App.
    AddEditComponentImpl.Builder builder = AddEditComponentImpl.builder();
    builder.setComponent(((App) getApplication()).getAppComponent());
    return builder.build();
  }

  /**
   * presenter is the only Lifecycled child this activity reports.
   */
  @Override public Lifecycled[] getChildren() {
    return new Lifecycled[] {presenter};
  }

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, AddEditAlarmActivity.class);
    activity.startActivity(intent);
  }

  /**
   * loadAlarmForEdit reads edit_id and treats 0 as a new alarm, so startForEdit(activity, 0)
   * behaves like start.
   */
  public static void startForEdit(Activity activity, int alarmId) {
    Intent intent = new Intent(activity, AddEditAlarmActivity.class)
        .putExtra("edit_id", alarmId);
    activity.startActivity(intent);
  }

  public void onBackPressed() {
    // While step fragments are on the back stack, back goes to stepViewModel.goBack() instead of
    // popping here; with none left, the activity closes normally and the presenter's step is reset
    // after super.onBackPressed().
    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
      stepViewModel.goBack();
    } else {
      super.onBackPressed();
      presenter.resetStep();
    }
  }

  private void showSaveTutorial() {
    // Highlights nextButton, which onCreate assigns before it attaches the stream handlers; the
    // target is cancelable and drawn transparent.
    TapTarget help = TutorialHelper.createTarget(nextButton,
        getString(R.string.tutorial_save_alarm_title),
        getString(R.string.tutorial_save_alarm_description));
    help.cancelable(true);
    help.transparentTarget(true);
    s.a(this, help);
  }

  private void loadAlarmForEdit() {
    // A missing extra gives 0. For example, start() sends none, so startEdit() begins a new alarm,
    // while startForEdit(activity, 12) sets alarm id 12.
    int editedAlarmId = getIntent().getIntExtra("edit_id", 0);
    if (editedAlarmId == 0) {
      session.startEdit();
    } else {
      session.setAlarmId(editedAlarmId);
    }
  }

  private void restoreStep(Bundle savedInstanceState) {
    // The step is 0 on a fresh start and otherwise the value saved by onSaveInstanceState; the nav
    // bar is bound only after the step is set.
    int step = savedInstanceState != null ? savedInstanceState.getInt("current_step") : 0;
    stepViewModel.setCurrentStep(step);

    StepNavBar navBar = findViewById(R.id.step_nav_bar);
    navBar.setViewModel(stepViewModel);
  }

  private void showDeleteConfirmDialog() {
    FragmentManager fm = getSupportFragmentManager();
    // Each show method checks its tag first, so repeated events do not stack a second copy of the
    // same dialog.
    if (fm.findFragmentByTag(DeleteConfirmDialog.TAG) == null) {
      DeleteConfirmDialog dialog = DeleteConfirmDialog.newInstance();
      dialog.show(fm, DeleteConfirmDialog.TAG);
    }
  }

  private void showDeleteTurnOffPendingDialog() {
    FragmentManager fm = getSupportFragmentManager();
    if (fm.findFragmentByTag(DeleteTurnOffPendingDialog.TAG) == null) {
      DeleteTurnOffPendingDialog dialog = DeleteTurnOffPendingDialog.newInstance();
      dialog.show(fm, DeleteTurnOffPendingDialog.TAG);
    }
  }

  private void showDeleteTurnOffRunningDialog() {
    FragmentManager fm = getSupportFragmentManager();
    if (fm.findFragmentByTag(DeleteTurnOffRunningDialog.TAG) == null) {
      DeleteTurnOffRunningDialog dialog = DeleteTurnOffRunningDialog.newInstance();
      dialog.show(fm, DeleteTurnOffRunningDialog.TAG);
    }
  }

  private void showSavePendingDialog() {
    FragmentManager fm = getSupportFragmentManager();
    if (fm.findFragmentByTag(SaveTurnOffPendingDialog.TAG) == null) {
      SaveTurnOffPendingDialog dialog = SaveTurnOffPendingDialog.newInstance();
      dialog.show(fm, SaveTurnOffPendingDialog.TAG);
    }
  }

  private void showSaveTurnOffRunningDialog() {
    FragmentManager fm = getSupportFragmentManager();
    if (fm.findFragmentByTag(SaveTurnOffRunningDialog.TAG) == null) {
      SaveTurnOffRunningDialog dialog = SaveTurnOffRunningDialog.newInstance();
      dialog.show(fm, SaveTurnOffRunningDialog.TAG);
    }
  }

  /**
   * The delete confirmation stays open after the click and lets AddEditAlarmViewModel decide the
   * outcome: a plain delete finishes the activity, while a running or pending alarm swaps this
   * dialog for the matching turn-off dialog.
   */
  public static class DeleteConfirmDialog extends BaseDialogFragment {
    /**
     * The suffixes $a to $e are distinct, so each dialog's findFragmentByTag check finds only its
     * own kind.
     */
    public static final String TAG = AddEditAlarmActivity.class.getName() + "$a";
    AddEditAlarmViewModel disableEvents;
    private final e.a.b.a_2 disposables = new e.a.b.a_2();

    public static DeleteConfirmDialog newInstance() {
      return new DeleteConfirmDialog();
    }

    @Override public void onPause() {
      super.onPause();
      // Pairs with onResume, which collects a new set of handlers in disposables on every resume.
      disposables.a();
    }

    @Override public void onResume() {
      super.onResume();

      // The activity is looked up once and captured by the lambdas; they can call its private show
      // methods because this class is nested inside it.
      AddEditAlarmActivity activity = (AddEditAlarmActivity) getActivity();
      disposables.a(
          disableEvents.observeDeleted()
              .c((e_2<Object>) o -> getActivity().finish()),
          disableEvents.observeDeleteTurnOffRunning()
              .c(o -> {
                activity.showDeleteTurnOffRunningDialog();
                dismiss();
              }),
          disableEvents.observeDeleteTurnOffPending()
              .c(o -> {
                activity.showDeleteTurnOffPendingDialog();
                dismiss();
              })
      );
    }

    @Override public void onCreate(Bundle saved) {
      super.onCreate(saved);
      AddEditAlarmActivity activity = (AddEditAlarmActivity) getActivity();
      // disableEvents is not assigned in this class; attachEditor(this) is the only call that
      // passes this dialog, and it runs in onCreate before onResume reads the field.
      activity.getState().attachEditor(this);
    }

    @Override public Lifecycled[] getChildren() {
      return new Lifecycled[] {disableEvents};
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      builder.setCancelable(true);
      builder.setMessage(R.string.dialog_delete_confirm);
      builder.setPositiveButton(R.string.delete_alarm, null);
      builder.setNegativeButton(android.R.string.cancel, null);

      // The positive button gets a null listener at build time and its real click handler in the
      // show listener. Setting the handler on the Button directly keeps AlertDialog from
      // dismissing on click, so the dialog stays up until observeDeleted or a turn-off stream
      // reacts.
      Dialog dialog = builder.create();
      dialog.setOnShowListener(di -> {
        Button saveSkip = ((AlertDialog) di).getButton(DialogInterface.BUTTON_POSITIVE);
        saveSkip.setOnClickListener(v -> disableEvents.requestDelete());
      });
      return dialog;
    }
  }

  /**
   * This class and the three ConfirmDialog subclasses below differ only in the message resource
   * they return; their private TAG is still reachable from the outer class's show methods, as Java
   * allows for nested classes.
   */
  public static class DeleteTurnOffPendingDialog extends ConfirmDialog {
    private static final String TAG =
        AddEditAlarmActivity.class.getName() + "$b";

    public static DeleteTurnOffPendingDialog newInstance() {
      return new DeleteTurnOffPendingDialog();
    }

    @Override protected int getMessageResId() {
      return R.string.dialog_delete_turn_off_pending;
    }
  }

  public static class DeleteTurnOffRunningDialog extends ConfirmDialog {
    private static final String TAG =
        AddEditAlarmActivity.class.getName() + "$c";

    public static DeleteTurnOffRunningDialog newInstance() {
      return new DeleteTurnOffRunningDialog();
    }

    @Override protected int getMessageResId() {
      return R.string.dialog_delete_turn_off_running;
    }
  }

  public static class SaveTurnOffRunningDialog extends ConfirmDialog {
    private static final String TAG =
        AddEditAlarmActivity.class.getName() + "$e";

    public static SaveTurnOffRunningDialog newInstance() {
      return new SaveTurnOffRunningDialog();
    }

    @Override protected int getMessageResId() {
      return R.string.dialog_save_turn_off_running;
    }
  }

  public static class SaveTurnOffPendingDialog extends ConfirmDialog {
    private static final String TAG =
        AddEditAlarmActivity.class.getName() + "$d";

    public static SaveTurnOffPendingDialog newInstance() {
      return new SaveTurnOffPendingDialog();
    }

    @Override protected int getMessageResId() {
      return R.string.dialog_save_turn_off_pending;
    }
  }
}
