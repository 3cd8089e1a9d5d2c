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

import androidx.appcompat.app.l;
import androidx.fragment.app.m;

import c.b.a.d_2;
import c.b.a.s;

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

public class AddEditAlarmActivity extends BaseActivity<AddEditTarget> {
  LoadingView stepViewModel;
  AddEditAlarmPresenter viewModel;
  AlarmSession presenter;
  private View nextButton;
  private final e.a.b.a_2 disposables = new e.a.b.a_2();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_edit_alarm);
    AddEditTarget state = getState();
    state.attachActivity(this);
    loadAlarmForEdit();
    restoreStep(savedInstanceState);

    if (savedInstanceState == null) {
      androidx.fragment.app.B ft = i().a();
      ft.a(R.id.addedit_fragment_container, GetUpFragment.newInstance(), GetUpFragment.TAG);
      ft.a();
    }

    View stepNavBar = findViewById(R.id.add_edit_container);
    nextButton = findViewById(R.id.nav_next);
    disposables.a(
        viewModel.getStepCount()
            .c(stepNavBar::setVisibility),
        viewModel.getInitialStep()
            .c(this::setRequestedOrientation),
        viewModel.getFragmentSubject()
            .c(fragment -> {
              androidx.fragment.app.B ft = i().a();
              ft.a(R.anim.fragment_enter, R.anim.fragment_exit,
                  R.anim.fragment_pop_enter, R.anim.fragment_pop_exit);
              ft.a(R.id.addedit_fragment_container, fragment);
              ft.a((String)null);
              ft.a();
            }),
        viewModel.getStepOneSubject()
            .c(o -> i().e()),
        viewModel.getStepThreeSubject()
            .c(o -> showSaveTurnOffRunningDialog()),
        viewModel.getStepFourSubject()
            .c(o -> showSavePendingDialog()),
        viewModel.getDismissStream()
            .c(o -> showSaveTutorial()),
        viewModel.getStepTwoSubject()
            .c(o -> finish())
    );
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    boolean createMenu = super.onCreateOptionsMenu(menu);
    if (viewModel.isEditMode()) {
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
    outState.putInt("current_step", stepViewModel.getCurrentStep());
  }

  public AddEditTarget getActivityComponent() {
    return getState();
  }

  @Override protected AddEditTarget createState() {
    AddEditComponentImpl.Builder builder = AddEditComponentImpl.builder();
    builder.setComponent(((App) getApplication()).getAppComponent());
    return builder.build();
  }

  @Override public Lifecycled[] getChildren() {
    return new Lifecycled[] {viewModel};
  }

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, AddEditAlarmActivity.class);
    activity.startActivity(intent);
  }

  public static void startForEdit(Activity activity, int alarmId) {
    Intent intent = new Intent(activity, AddEditAlarmActivity.class)
        .putExtra("edit_id", alarmId);
    activity.startActivity(intent);
  }

  public void onBackPressed() {
    if (i().b() > 0) {
      stepViewModel.goBack();
    } else {
      super.onBackPressed();
      viewModel.resetStep();
    }
  }

  private void showSaveTutorial() {
    d_2 help = TutorialHelper.create(nextButton,
        getString(R.string.tutorial_save_alarm_title),
        getString(R.string.tutorial_save_alarm_description));
    help.c(true);
    help.a(true);
    s.a(this, help);
  }

  private void loadAlarmForEdit() {
    int editedAlarmId = getIntent().getIntExtra("edit_id", 0);
    if (editedAlarmId == 0) {
      presenter.startEdit();
    } else {
      presenter.setAlarmId(editedAlarmId);
    }
  }

  private void restoreStep(Bundle savedInstanceState) {
    int step = savedInstanceState != null ? savedInstanceState.getInt("current_step") : 0;
    stepViewModel.setCurrentStep(step);

    StepNavBar navBar = findViewById(R.id.step_nav_bar);
    navBar.setViewModel(stepViewModel);
  }

  private void showDeleteConfirmDialog() {
    m fm = i();
    if (fm.a(DeleteConfirmDialog.TAG) == null) {
      DeleteConfirmDialog dialog = DeleteConfirmDialog.newInstance();
      dialog.a(fm, DeleteConfirmDialog.TAG);
    }
  }

  private void showDeleteTurnOffPendingDialog() {
    m fm = i();
    if (fm.a(DeleteTurnOffPendingDialog.TAG) == null) {
      DeleteTurnOffPendingDialog dialog = DeleteTurnOffPendingDialog.newInstance();
      dialog.a(fm, DeleteTurnOffPendingDialog.TAG);
    }
  }

  private void showDeleteTurnOffRunningDialog() {
    m fm = i();
    if (fm.a(DeleteTurnOffRunningDialog.TAG) == null) {
      DeleteTurnOffRunningDialog dialog = DeleteTurnOffRunningDialog.newInstance();
      dialog.a(fm, DeleteTurnOffRunningDialog.TAG);
    }
  }

  private void showSavePendingDialog() {
    m fm = i();
    if (fm.a(SaveTurnOffPendingDialog.TAG) == null) {
      SaveTurnOffPendingDialog dialog = SaveTurnOffPendingDialog.newInstance();
      dialog.a(fm, SaveTurnOffPendingDialog.TAG);
    }
  }

  private void showSaveTurnOffRunningDialog() {
    m fm = i();
    if (fm.a(SaveTurnOffRunningDialog.TAG) == null) {
      SaveTurnOffRunningDialog dialog = SaveTurnOffRunningDialog.newInstance();
      dialog.a(fm, SaveTurnOffRunningDialog.TAG);
    }
  }

  public static class DeleteConfirmDialog extends BaseDialogFragment {
    public static final String TAG = AddEditAlarmActivity.class.getName() + "$a";
    AddEditAlarmViewModel disableEvents;
    private final e.a.b.a_2 disposables = new e.a.b.a_2();

    public static DeleteConfirmDialog newInstance() {
      return new DeleteConfirmDialog();
    }

    @Override public void T() {
      super.T();
      disposables.a();
    }

    @Override public void U() {
      super.U();

      AddEditAlarmActivity activity = (AddEditAlarmActivity) h();
      disposables.a(
          disableEvents.observeSaved()
              .c(o -> h().finish()),
          disableEvents.observeDeleteConfirmation()
              .c(o -> {
                activity.showDeleteTurnOffRunningDialog();
                ma();
              }),
          disableEvents.observeSaveConfirmation()
              .c(o -> {
                activity.showDeleteTurnOffPendingDialog();
                ma();
              })
      );
    }

    @Override public void c(Bundle saved) {
      super.c(saved);
      AddEditAlarmActivity activity = (AddEditAlarmActivity) h();
      activity.getState().attachEditor(this);
    }

    @Override public Lifecycled[] getChildren() {
      return new Lifecycled[] {disableEvents};
    }

    @Override public Dialog n(Bundle savedInstanceState) {
      l.a_2 builder = new l.a_2(h());
      builder.a(true);
      builder.a(R.string.dialog_delete_confirm);
      builder.b(R.string.delete_alarm, null);
      builder.a(android.R.string.cancel, null);

      Dialog dialog = builder.a();
      dialog.setOnShowListener(di -> {
        Button saveSkip = ((l) di).b(DialogInterface.BUTTON_POSITIVE);
        saveSkip.setOnClickListener(v -> disableEvents.requestSave());
      });
      return dialog;
    }
  }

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
