/*
 * Binds the alarm editor's time, ringtone, vibrate, title and repeat-day fields to the session
 * alarm, and writes user changes back through AlarmController. The first block in onResume copies
 * alarm values into the display subjects. timeEvents gets only the first loaded time, plus
 * whatever saveTime pushes. The second block pairs the alarm id with each input (label, picked
 * time, ringtone text, vibrate flag, repeat days) and calls the matching store setter.
 * labelSubject and repeatDaysInput are null until the first onResume, so setTitle and
 * setRepeatDays throw NullPointerException before it.
 */
package com.syvevik.bound.alarm.android.alarm.addedit.fragment;

import android.app.TimePickerDialog;
import android.net.Uri;
import android.widget.TimePicker;

import c.d.b.b_2;
import c.d.b.c_2;

import com.syvevik.bound.alarm.android.Lifecycled;
import com.syvevik.bound.alarm.android.alarm.addedit.AlarmSession;
import com.syvevik.bound.alarm.android.util.RingtonePicker;
import com.syvevik.bound.alarm.android.ringtone.RingtoneProvider;
import com.syvevik.bound.alarm.android.model.Alarm;
import com.syvevik.bound.alarm.android.model.AlarmController;
import com.syvevik.bound.alarm.android.widget.LoadingView;

import e.a.c.e_2;
import e.a.o;

public class AlarmTimePresenter implements TimePickerDialog.OnTimeSetListener, Lifecycled {
    private final AlarmSession editState;
    private final AlarmController alarmStore;
    private final LoadingView loadingView;
    private final RingtonePicker ringtonePicker;
    private final RingtoneProvider ringtoneProvider;

    private final e.a.b.a_2 disposables;
    private final b_2<TimeValue> timeSubject;
    private final c_2<TimeValue> timeEvents;

    private final b_2<Uri> ringtoneSubject;

    private final b_2<Boolean> vibrateSubject;

    private final b_2<String> titleSubject;

    private final b_2<Integer> repeatSubject;

    /**
     * These three carry user input toward the store only, while the subjects above carry alarm
     * values toward the view.
     */
    private final b_2<TimeValue> pickedTime;
    private final b_2<String> ringtoneTextSubject;
    private final b_2<Boolean> vibrateInput;

    /**
     * Not final: both are rebuilt on every onResume, unlike the other subjects, which live as long
     * as the presenter.
     */
    private e.a.i.a_2<String> labelSubject;
    private e.a.i.a_2<Integer> repeatDaysInput;

    /**
     * The first alarm reaching the timeEvents chain sets this to false and nothing sets it back,
     * so the predicate fails for every later alarm, including after a pause and resume.
     */
    private boolean isFirstLoad = true;

    public AlarmTimePresenter(
            AlarmSession editState,
            AlarmController alarmStore,
            LoadingView loadingView,
            RingtonePicker ringtonePicker,
            RingtoneProvider ringtoneProvider) {
        this.editState = editState;
        this.alarmStore = alarmStore;
        this.loadingView = loadingView;
        this.ringtonePicker = ringtonePicker;
        this.ringtoneProvider = ringtoneProvider;

        disposables = new e.a.b.a_2();
        timeSubject = b_2.o();
        timeEvents = c_2.o();

        ringtoneSubject = b_2.o();

        vibrateSubject = b_2.o();
        titleSubject = b_2.o();

        repeatSubject = b_2.o();

        pickedTime = b_2.o();
        ringtoneTextSubject = b_2.o();
        vibrateInput = b_2.o();
    }

    @Override
    public void onResume() {
        // Fresh instances each time, because onPause calls d() on the previous pair.
        labelSubject = e.a.i.a_2.o();
        repeatDaysInput = e.a.i.a_2.o();

        // The loading view is marked loaded up front, before any alarm value has arrived.
        loadingView.setLoaded(true);

        disposables.a(
                editState.getAlarm()
                        .f(alarm -> new TimeValue(alarm))
                        .c(timeSubject),

                // only the first loaded alarm time is emitted as a time event
                editState.getAlarm()
                        .b(alarm -> isFirstLoad)
                        .f(alarm -> { isFirstLoad = false; return alarm; })
                        .f(alarm -> new TimeValue(alarm))
                        .c(timeEvents),

                editState.getAlarm()
                        .f(alarm -> ringtonePicker.toUri(alarm.realmGet$ringtoneUri()))
                        .c(ringtoneSubject),

                editState.getAlarm()
                        .f(alarm -> alarm.realmGet$vibrateEnabled())
                        .d(1L)
                        .c(vibrateSubject),

                editState.getAlarm()
                        .f(alarm -> alarm.realmGet$title())
                        .d(1L)
                        .c(titleSubject),

                editState.getAlarm()
                        .f(alarm -> alarm.realmGet$repeatDays())
                        .d(1L)
                        .c(repeatSubject)
        );

        // Each writer puts alarm.realmGet$id() first and the input second, e.g. onTimeSet(7, 30)
        // leads to setAlarmTime(id, 7, 30).
        disposables.a(
                o.a(
                        editState.getAlarm().d(1L),
                        labelSubject.h().c(),
                        (alarm, label) -> new c.f.a.a.a.a.b_2<>(alarm.realmGet$id(), label)
                ).c((e_2<c.f.a.a.a.a.b_2>) alarmText -> alarmStore.renameAlarm((Integer) alarmText.a, (String) alarmText.b)),

                o.a(
                        editState.getAlarm().d(1L).b(o.i()),
                        pickedTime.b(),
                        (alarm, time) -> new c.f.a.a.a.a.b_2<>(alarm.realmGet$id(), time)
                ).c((e_2<c.f.a.a.a.a.b_2>) time -> alarmStore.setAlarmTime((Integer) time.a, ((TimeValue) time.b).hour, ((TimeValue) time.b).minute)),

                o.a(
                        editState.getAlarm().d(1L).b(o.i()),
                        ringtoneTextSubject.b(),
                        (alarm, uri) -> new c.f.a.a.a.a.b_2<>(alarm.realmGet$id(), uri)
                ).c((e_2<c.f.a.a.a.a.b_2>) ringtoneText -> alarmStore.setRingtoneUri((Integer) ringtoneText.a, (String) ringtoneText.b)),

                o.a(
                        editState.getAlarm().d(1L).b(o.i()),
                        vibrateInput.b(),
                        (alarm, vibrate) -> new c.f.a.a.a.a.b_2<>(alarm.realmGet$id(), vibrate)
                ).c((e_2<c.f.a.a.a.a.b_2>) vibrateEnabled -> alarmStore.setAlarmFlag((Integer) vibrateEnabled.a, (Boolean) vibrateEnabled.b)),

                o.a(
                        editState.getAlarm().d(1L).b(o.i()),
                        repeatDaysInput.h().c(),
                        (alarm, snooze) -> new c.f.a.a.a.a.b_2<>(alarm.realmGet$id(), snooze)
                ).c((e_2<c.f.a.a.a.a.b_2>) snooze -> alarmStore.setRepeatDays((Integer) snooze.a, (Integer) snooze.b))
        );
    }

    @Override
    public void onPause() {
        // Only the current pair is affected; onResume creates new ones.
        labelSubject.d();
        repeatDaysInput.d();

        disposables.a();
    }

    public o<TimeValue> getTimeEvents() {
        return timeEvents;
    }

    public o<TimeValue> getTimeSubject() {
        return timeSubject;
    }

    public o<String> getRingtoneTitle() {
        return ringtoneSubject.f(ringtoneProvider::getTitle);
    }

    public o<String> getTitleStream() {
        return titleSubject;
    }

    public o<Boolean> getVibrateStream() {
        return vibrateSubject;
    }

    public Uri getRingtone() {
        // Gives the URI last derived from the alarm, not one passed to setRingtone, which goes to
        // ringtoneTextSubject instead.
        return ringtoneSubject.p();
    }

    public void setRingtone(Uri uri) {
        // Stored as a string for setRingtoneUri; a null uri throws NullPointerException here.
        ringtoneTextSubject.accept(uri.toString());
    }

    public void setVibrate(boolean vibrateEnabled) {
        vibrateInput.accept(vibrateEnabled);
    }

    public void saveTime() {
        // Re-emits the time currently in timeSubject, outside the isFirstLoad check that limits
        // loaded times.
        timeEvents.accept(timeSubject.p());
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // TimePickerDialog reports hourOfDay in the 0 to 23 range.
        pickedTime.accept(new TimeValue(hourOfDay, minute));
    }

    public void setTitle(String title) {
        labelSubject.a(title);
    }

    public o<Integer> getRepeatDays() {
        return repeatSubject;
    }

    public void setRepeatDays(int days) {
        repeatDaysInput.a((Integer) days);
    }

    /**
     * Equality is by hour and minute alone, and equal times hash alike, e.g. 7:30 hashes to 31 * 7
     * + 30 = 247.
     */
    public static class TimeValue {
        public final int hour;
        public final int minute;

        /**
         * Copies the hour and minute when constructed; later changes to the alarm do not show up
         * in this value.
         */
        public TimeValue(Alarm alarm) {
            hour = alarm.realmGet$hourOfDay();
            minute = alarm.realmGet$minute();
        }

        public TimeValue(int hour, int minute) {
            this.hour = hour;
            this.minute = minute;
        }

        @Override public boolean equals(Object o) {
            if (this == o) return true;
            // Compares exact classes rather than using instanceof, so an instance of a subclass
            // never equals a TimeValue.
            if (o == null || TimeValue.class != o.getClass()) return false;

            final TimeValue timeValue = (TimeValue) o;

            if (hour != timeValue.hour) return false;
            return minute == timeValue.minute;
        }

        @Override public int hashCode() {
            int result = hour;
            result = 31 * result + minute;
            return result;
        }
    }
}
