/*
 * Shows the alarm list screen: a RecyclerView of alarm rows, a floating add button, an options
 * menu and snackbars. The activity gets its fields from its component in onCreate. In onResume it
 * subscribes view events to the presenter, and presenter streams to the views, navigation, alerts
 * and tutorial; onPause calls a() on the same subscriptions object. The nested adapter binds
 * AlarmRow values to row views and reports row taps and user-made switch changes as alarm ids. It
 * leaves the presenter to choose between editing an alarm, opening a locked alarm's details or
 * toggling it.
 */
package com.syvevik.bound.alarm.android.alarm.list;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.b.a.s;

import com.google.android.material.snackbar.Snackbar;
import com.syvevik.bound.alarm.android.App;
import com.syvevik.bound.alarm.android.BaseActivity;
import com.syvevik.bound.alarm.android.IntentFactory;
import com.syvevik.bound.alarm.android.Lifecycled;
import com.syvevik.bound.alarm.android.R;
import com.syvevik.bound.alarm.android.alarm.addedit.AddEditAlarmActivity;
import com.syvevik.bound.alarm.android.alarm.addedit.WeekdayNames;
import com.syvevik.bound.alarm.android.alert.service.AlertServiceLauncher;
import com.syvevik.bound.alarm.android.model.Alarm;
import com.syvevik.bound.alarm.android.model.IdentityChecker;
import com.syvevik.bound.alarm.android.preference.SettingsActivity;
import com.syvevik.bound.alarm.android.util.HelpNavigator;
import com.syvevik.bound.alarm.android.util.TutorialHelper;
import com.syvevik.bound.alarm.android.widget.TextTime;

import e.a.c.e_2;
import e.a.o;

import java.util.Currency;
import java.util.List;

public class AlarmListActivity extends BaseActivity<AlarmListComponent> {

  /**
   * Injected before the adapter is created, and used for the symbol shown before each row's cost.
   */
  Currency currency;

  IdentityChecker identityChecker;

  IntentFactory intentFactory;

  AlertServiceLauncher alertService;

  AlarmListPresenter presenter;

  private View rootView;
  private View fab;
  private AlarmListAdapter adapter;

  private final e.a.b.a_2 subscriptions = new e.a.b.a_2();

  private s tutorial;

  @Override
  public Lifecycled[] getChildren() {
    // The presenter is the only child object reported to BaseActivity.
    return new Lifecycled[]{presenter};
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come first, because currency is read when the adapter is built a few steps
    // below.
    getState().inject(this);
    setContentView(R.layout.activity_alarm_list);
    rootView = findViewById(R.id.list_root);
    fab = findViewById(R.id.fab);
    final RecyclerView alarmsList = findViewById(R.id.alarms_list);
    final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    alarmsList.setLayoutManager(linearLayoutManager);
    alarmsList.addItemDecoration(new DividerItemDecoration(this, linearLayoutManager.getOrientation()));
    adapter = new AlarmListAdapter(currency);
    // Stable ids come from getItemId, which returns each row's alarm id, so ids must be unique per
    // alarm. This must be set before setAdapter, since RecyclerView rejects the change once the
    // adapter has observers.
    adapter.setHasStableIds(true);
    alarmsList.setAdapter(adapter);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    getMenuInflater().inflate(R.menu.menu_alarm_list, menu);
    // Items added here use group 1 with ids 2 and 1, matching cases 2 and 1 in
    // onOptionsItemSelected. Their order values put the bug report item before settings.
    if (identityChecker.isFirstTestUser()) {
      menu
          .add(1, 2, 2, R.string.menu_settings)
          .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
    }

    if (getApp().isBugReportEnabled()) {
      menu
          .add(1, 1, 1, R.string.menu_bug_report)
          .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
    }
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Every selection, including ids not matched here, is reported as handled by returning true.
    super.onOptionsItemSelected(item);
    switch (item.getItemId()) {
      case R.id.help:
        HelpNavigator.openHelp(this);
        break;

      case 1:
        HelpNavigator.openBugReport(this);
        break;

      case 2:
        startActivity(new Intent(this, SettingsActivity.class));
        break;

      default:
        break;
    }

    return true;
  }

  @Override
  public void onPause() {
    super.onPause();
    subscriptions.a();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Looked up on each resume because only the visibility subscription below needs it.
    final View alarmsLockedMessage = findViewById(R.id.alarms_locked_message);
    // The row streams come from the adapter, so the integers they carry are alarm ids, not list
    // positions. The volume snackbar's action calls presenter.unmuteVolume().
    subscriptions.a(
        c.d.a.b.a_2
            .a(fab)
            .c((e_2<Object>) e -> presenter.createAlarm()),
        presenter.observeTutorialIncomplete()
            .c((e_2<Object>) e -> showTutorial()),
        presenter.observeTutorialDismissals()
            .c((e_2<Boolean>) this::dismissTutorial),
        presenter.observeCreateRequests()
            .c((e_2<Object>) e -> openAddAlarm()),
        presenter.observeRunningAlarms()
            .c((e_2<Alarm>) this::showAlert),
        presenter.observeFabVisibility()
            .c((e_2<Integer>) fab::setVisibility),
        presenter.observeLockedMessageVisibility()
            .c((e_2<Integer>) alarmsLockedMessage::setVisibility),
        presenter.observeAlarmRows()
            .c((e_2<List<AlarmListPresenter.AlarmRow>>) adapter::setItems),
        presenter.observeEditStarts()
            .c((e_2<Alarm>) it -> openEditAlarm(it.realmGet$id())),
        presenter.observeLockedClicks()
            .c((e_2<Alarm>) this::openAlarmDetails),
        presenter.observeNextAlarmTime()
            .c((e_2<String>) message -> {
              Snackbar.make(rootView, message, Snackbar.LENGTH_LONG).show();
            }),
        presenter.observeVolumeMuted()
            .c((e_2<Object>) e -> {
              final Snackbar snackbar = Snackbar.make(
                  rootView, R.string.alarm_volume_muted, Snackbar.LENGTH_LONG
              );
              snackbar.setAction(R.string.unmute_alarm_volume, view -> presenter.unmuteVolume());
              snackbar.show();
            }),
        adapter.observeRowClicks()
            .c((e_2<Integer>) presenter::selectAlarm),
        adapter.observeSwitchOn()
            .c((e_2<Integer>) presenter::enableAlarm),
        adapter.observeSwitchOff()
            .c((e_2<Integer>) presenter::disableAlarm)
    );
  }

  private void openAlarmDetails(Alarm alarm) {
    // Locked alarms open the pre-verify confirmation screen instead of the editor.
    final Intent intent = intentFactory.createPreVerifyConfirmIntent(this, alarm);
    startActivity(intent);
  }

  private void showAlert(Alarm alarm) {
    alertService.showAlert(alarm);
  }

  private void openAddAlarm() {
    AddEditAlarmActivity.start(this);
  }

  @Override
  protected AlarmListComponent createState() {
    // Builds this screen's component on top of the application's component, so the injected
    // collaborators come from there.
    return DaggerAlarmListComponent.builder()
        .component(((App) getApplication()).getAppComponent())
        .build();
  }

  private void openEditAlarm(int alarmId) {
    AddEditAlarmActivity.startForEdit(this, alarmId);
  }

  private void showTutorial() {
    // The tutorial is created only once per activity, so repeated incomplete-tutorial signals do
    // not show a second one.
    if (tutorial == null) {
      tutorial = s.a(
          this,
          TutorialHelper.createTutorial(fab, getString(R.string.tutorial_add_alarm))
      );
    }
  }

  private void dismissTutorial(boolean tappedTarget) {
    // This does nothing when the tutorial was never shown. tappedTarget is true when the dismissal
    // came from an alarm creation request, and false when the tutorial was completed.
    if (tutorial != null) {
      tutorial.a(tappedTarget);
    }
  }

  /**
   * Holds the latest row list and three streams of alarm ids: row taps, switch turned on and
   * switch turned off. The activity subscribes to these in onResume.
   */
  public static class AlarmListAdapter
      extends RecyclerView.Adapter<AlarmListAdapter.AlarmRowViewHolder> {

    private final Currency currency;
    private List<AlarmListPresenter.AlarmRow> items;
    private final c.d.b.c_2<Integer> switchOnRelay = c.d.b.c_2.o();
    private final c.d.b.c_2<Integer> switchOffRelay = c.d.b.c_2.o();
    private final c.d.b.c_2<Integer> rowClickRelay = c.d.b.c_2.o();

    public AlarmListAdapter(Currency currency) {
      this.currency = currency;
    }

    public void setItems(List<AlarmListPresenter.AlarmRow> items) {
      // The whole list is replaced and every row is redrawn; no per-item difference is computed.
      this.items = items;
      notifyDataSetChanged();
    }

    public o<Integer> observeRowClicks() {
      return rowClickRelay;
    }

    public o<Integer> observeSwitchOff() {
      return switchOffRelay;
    }

    public o<Integer> observeSwitchOn() {
      return switchOnRelay;
    }

    @Override
    public long getItemId(int position) {
      return items.get(position).alarmId;
    }

    @Override
    public AlarmRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      final View view = inflater
          .inflate(R.layout.row_alarm, parent, false);
      return new AlarmRowViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(AlarmRowViewHolder holder, int position) {
      final AlarmListPresenter.AlarmRow row = items.get(position);
      holder.timeView.setTime(row.hour, row.minute);
      if (row.penaltyEnabled) {
        holder.costView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_cost, 0, 0, 0
        );
        // The currency symbol is followed directly by the whole-dollar cost; for example, symbol
        // "$" and cost 5 give "$5". Rows without a penalty get the no-cost icon and empty text.
        holder.costView.setText(currency.getSymbol() + row.costInDollars);
      } else {
        holder.costView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            R.drawable.ic_no_cost, 0, 0, 0
        );
        holder.costView.setText("");
      }

      holder.barcodeView.setText(row.barcodeName);
      final TextView titleView = holder.titleView;
      titleView.setText(row.title);
      // An empty or null title hides the view instead of leaving a blank line.
      if (TextUtils.isEmpty(row.title)) {
        titleView.setVisibility(View.GONE);
      } else {
        titleView.setVisibility(View.VISIBLE);
      }

      final TextView repeatDaysView = holder.repeatDaysView;
      final String repeatDaysText = row.repeatDays
          .toDisplayString(
              repeatDaysView.getContext(),
              WeekdayNames.getLastDayOfWeek()
          );

      if (TextUtils.isEmpty(repeatDaysText)) {
        repeatDaysView.setVisibility(View.GONE);
      } else {
        repeatDaysView.setVisibility(View.VISIBLE);
      }

      // The optional row collapses only when both the title and the repeat days are hidden, so a
      // bare alarm takes no extra space.
      if (titleView.getVisibility() == View.GONE
          && repeatDaysView.getVisibility() == View.GONE) {
        holder.optionalRow.setVisibility(View.GONE);
      } else {
        holder.optionalRow.setVisibility(View.VISIBLE);
      }

      repeatDaysView.setText(repeatDaysText);
      // Checked state is changed only when it differs. The listener from this holder's previous
      // binding is still attached at this point, and its isPressed check keeps this programmatic
      // change from being reported.
      if (holder.alarmSwitch.isChecked() != row.enabled) {
        holder.alarmSwitch.setChecked(row.enabled);
      }

      holder.alarmSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
        // isPressed is true only during a user touch, so changes made while binding are not sent
        // to the relays.
        if (buttonView.isPressed()) {
          if (isChecked) {
            switchOnRelay.accept(row.alarmId);
          } else {
            switchOffRelay.accept(row.alarmId);
          }
        }
      });
      // Locked rows cannot be toggled, but a row tap still emits the id, and the presenter routes
      // locked alarms to their own stream.
      holder.alarmSwitch.setEnabled(!row.locked);
      holder.rowView.setOnClickListener(view -> rowClickRelay.accept(row.alarmId));

      if (row.locked) {
        holder.lockIcon.setVisibility(View.VISIBLE);
      } else {
        holder.lockIcon.setVisibility(View.GONE);
      }
    }

    @Override
    public int getItemCount() {
      // Returns zero before the first setItems call, while items is still null.
      return items == null ? 0 : items.size();
    }

    /**
     * Looks up each row's child views once when the row is inflated, so binding does not search
     * the view tree again.
     */
    public static class AlarmRowViewHolder extends RecyclerView.ViewHolder {

      public final View rowView;
      public final TextTime timeView;
      public final LinearLayout optionalRow;
      public final TextView titleView;
      public final TextView repeatDaysView;
      public final TextView costView;
      public final TextView barcodeView;
      public final SwitchCompat alarmSwitch;
      public final ImageView lockIcon;

      public AlarmRowViewHolder(View v) {
        super(v);
        rowView = v;
        timeView = v.findViewById(R.id.alarm_time);
        optionalRow = v.findViewById(R.id.alarm_optional_row);
        titleView = v.findViewById(R.id.alarm_title);
        repeatDaysView = v.findViewById(R.id.repeat_days);
        costView = v.findViewById(R.id.cost);
        barcodeView = v.findViewById(R.id.barcode);
        alarmSwitch = v.findViewById(R.id.alarm_switch);
        lockIcon = v.findViewById(R.id.alarm_lock);
      }
    }
  }
}
