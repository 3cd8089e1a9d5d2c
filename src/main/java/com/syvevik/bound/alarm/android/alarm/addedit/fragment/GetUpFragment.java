/*
 * Shows the get-up step of the alarm editor: time, label, repeat-day toggles, sound and vibration.
 * Each onStart links the views and the presenter's streams in both directions with RxBinding,
 * gathered in one CompositeDisposable that onStop clears. The presenter arrives through
 * bindPresenter, which asks the AddEditTarget to inject this fragment. Repeat days are turned into
 * and out of a bitmask by mapping toggle positions onto bit indices with a shared offset. Sounds
 * come from either the system ringtone picker (request 200) or a document picker (request 201),
 * and the result goes to the presenter.
 */
package com.syvevik.bound.alarm.android.alarm.addedit.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import c.f.a.a.a.a.a_2;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.jakewharton.rxbinding2.widget.RxTextView;

import com.syvevik.bound.alarm.android.Lifecycled;
import com.syvevik.bound.alarm.android.R;
import com.syvevik.bound.alarm.android.alarm.addedit.AddEditBaseFragment;
import com.syvevik.bound.alarm.android.alarm.addedit.AddEditTarget;
import com.syvevik.bound.alarm.android.alarm.addedit.WeekdayNames;
import com.syvevik.bound.alarm.android.widget.TextTime;

import io.reactivex.disposables.CompositeDisposable;

import java.util.BitSet;

import javax.inject.Inject;

/**
 * Get-up step of the alarm editor: time, label, repeat days, sound and vibration
 */
public class GetUpFragment extends AddEditBaseFragment {
  
  public static final String TAG = "com.syvevik.bound.alarm.android.alarm.addedit.a.F";

  private EditText labelField;
  private LinearLayout repeatDaysLayout;
  private TextTime timeView;
  private TextView soundView;
  private SwitchCompat vibrateSwitch;

  private CompositeDisposable bindings;

  /**
   * Also read by TimePickerFragment, which passes it to TimePickerDialog as the time-set listener.
   */
  @Inject
  AlarmTimePresenter presenter;

  @Override
  public Lifecycled[] getChildren() {
    return new Lifecycled[] { presenter };
  }

  public static GetUpFragment newInstance() {
    return new GetUpFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View theView = inflater.inflate(R.layout.fragment_get_up, container, false);


    labelField = (EditText) theView.findViewById(R.id.alarm_label);

    repeatDaysLayout = (LinearLayout) theView.findViewById(R.id.repeat_days);
    // Adds the seven day toggles; updateRepeatDays and saveRepeatDays both loop over the child
    // count this produces.
    RepeatDaysInflater.populate(repeatDaysLayout, inflater);

    timeView = (TextTime) theView.findViewById(R.id.alarm_time);
    soundView = (TextView) theView.findViewById(R.id.alarm_sound);
    vibrateSwitch = (SwitchCompat) theView.findViewById(R.id.vibrate_switch);

    return theView;
  }

  @Override
  public void onStart() {
    super.onStart();

    FragmentActivity activity = getActivity();
    activity.setTitle(R.string.get_up_label);

    // Recreated on every onStart. RxBinding's textChanges and checkedChanges emit the current
    // value on subscribe, so the label and the day toggles push their state to the presenter right
    // away.
    bindings = new CompositeDisposable(
          RxView.clicks(timeView).subscribe(ignored -> presenter.saveTime()),
          RxView.clicks(soundView).subscribe(ignored -> pickRingtone()),
          RxView.longClicks(soundView).subscribe(ignored -> pickCustomRingtone()),
          RxCompoundButton.checkedChanges(vibrateSwitch).subscribe(
              on -> {
                // The isPressed check lets through only changes made by the user's touch. Changes
                // made by setChecked from getVibrateStream are ignored, so they neither write back
                // to the presenter nor buzz the device.
                if (vibrateSwitch.isPressed()) {
                  presenter.setVibrate(on);
                  if (on) {
                    Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    if (vibrator.hasVibrator()) {
                      // A 300 millisecond buzz previews vibration, and only when it is turned on
                      // and the device has a vibrator.
                      vibrator.vibrate(300);
                    }
                  }
                }
              }
          ),
          RxTextView.textChanges(labelField).map(CharSequence::toString).subscribe(
              presenter::setTitle
          ),

          presenter.getTimeEvents().subscribe(this::showTimePicker),
          presenter.getTimeSubject().subscribe(time -> timeView.setTime(time.hour, time.minute)),
          presenter.getTitleStream().subscribe(labelField::setText),
          presenter.getRingtoneTitle().subscribe(soundView::setText),
          presenter.getVibrateStream().subscribe(vibrateSwitch::setChecked),
          presenter.getRepeatDays().subscribe(this::updateRepeatDays)
    );
    // Every day toggle shares one handler that rebuilds the whole mask from all toggles, so a
    // single change rewrites every day.
    for (int i = 0; i < repeatDaysLayout.getChildCount(); i++) {
      CompoundButton dayButton = (CompoundButton) repeatDaysLayout.getChildAt(i);
      bindings.add(
          RxCompoundButton.checkedChanges(
              dayButton
          ).subscribe(ignored -> saveRepeatDays()));
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // clear disposes every subscription; onStart builds a fresh container anyway.
    bindings.clear();
  }

  @Override
  protected void bindPresenter(AddEditTarget target) {
    target.attachDetailsStep(this);
  }

  private void showTimePicker(AlarmTimePresenter.TimeValue time) {
    FragmentManager fm = getChildFragmentManager();
    // The tag lookup keeps a second time picker from opening when one is already showing in the
    // child fragment manager.
    if (fm.findFragmentByTag(TimePickerFragment.TAG) == null) {
      TimePickerFragment.newInstance(time)
          .show(fm, TimePickerFragment.TAG);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK && data != null) {
      // Request 201 is the document picker; taking the persistable read permission keeps the
      // chosen file readable after this activity result.
      if (requestCode == 201) {
        Uri uri = data.getData();
        if (uri != null) {
          getContext().getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
          presenter.setRingtone(uri);
        }
        return;
      } else if (requestCode == 200) {
        // Request 200 is the system ringtone picker, whose choice comes back in
        // EXTRA_RINGTONE_PICKED_URI.
        presenter.setRingtone((Uri) data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI));
        return;
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  private void pickCustomRingtone() {
    // Below API 23 (M) this returns at once, so a long press on the sound does nothing there.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return;
    }

    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT)
        .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
        .setType("audio/*");

    startActivityForResult(Intent.createChooser(intent, getString(R.string.pick_custom_ringtone)),
        201);
  }

  private void pickRingtone() {
    Intent ringtoneIntent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
        .putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, presenter.getRingtone())
        .putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM)
        .putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
    startActivityForResult(ringtoneIntent, 200);
  }

  /**
   * Toggle i shows bit (i + offset) % days, where offset is WeekdayNames.getLastDayOfWeek(). With
   * an offset of 1 and seven toggles, toggle 0 shows bit 1 and toggle 6 shows bit 0.
   */
  private void updateRepeatDays(int bitmask) {
    int days = repeatDaysLayout.getChildCount();
    BitSet bitSet = a_2.a(bitmask);

    if (bitSet.length() < days) {
      bitSet.clear(bitSet.length(), days);
    }

    int firstDayOfWeek = WeekdayNames.getLastDayOfWeek();
    for (int i = 0; i < days; i++) {
      int offset = (i + firstDayOfWeek) % days;
      ((CompoundButton) repeatDaysLayout.getChildAt(i)).setChecked(bitSet.get(offset));
    }
  }

  /**
   * The reverse of updateRepeatDays: toggle i writes bit (i + offset) % days. The resulting BitSet
   * is passed through a_2.a before it reaches the presenter.
   */
  private void saveRepeatDays() {
    BitSet repeatDays = new BitSet();
    int days = repeatDaysLayout.getChildCount();
    int firstDayOfWeek = WeekdayNames.getLastDayOfWeek();

    for (int i = 0; i < days; i++) {
      CompoundButton dayToggle = (CompoundButton) repeatDaysLayout.getChildAt(i);
      int transMatrix = (i + firstDayOfWeek) % days;
      repeatDays.set(transMatrix, dayToggle.isChecked());
    }
    presenter.setRepeatDays(a_2.a(repeatDays));
  }

  /**
   * Must be shown as a child of GetUpFragment, because onCreateDialog casts its parent fragment to
   * reach the presenter.
   */
  public static class TimePickerFragment extends AppCompatDialogFragment {
    public static final String TAG = "com.syvevik.bound.alarm.android.alarm.addedit.a.F$a";

    private static final String HOUR_KEY = "key_hour";
    private static final String MINUTE_KEY = "key_minute";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
      GetUpFragment parent = (GetUpFragment) getParentFragment();

      int hour = getArguments().getInt(HOUR_KEY);
      int min = getArguments().getInt(MINUTE_KEY);

      // Hour and minute come from newInstance's arguments; 12- or 24-hour display follows the
      // system setting.
      return new TimePickerDialog(getActivity(), parent.presenter, hour, min,
          DateFormat.is24HourFormat(getActivity()));
    }

    public static TimePickerFragment newInstance(AlarmTimePresenter.TimeValue time) {
      Bundle b = new Bundle();
      b.putInt(HOUR_KEY, time.hour);
      b.putInt(MINUTE_KEY, time.minute);

      TimePickerFragment f = new TimePickerFragment();
      f.setArguments(b);
      return f;
    }
  }
}
