/*
 * Shows the settings screen from the preferences XML and links three checkbox and time pairs. Each
 * time field is usable only while its checkbox is ticked, and its summary shows the stored value
 * in seconds. For the first test user, most of these controls are then switched off.
 */
package com.syvevik.bound.alarm.android.preference;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.PreferenceActivity;

import com.syvevik.bound.alarm.android.App;
import com.syvevik.bound.alarm.android.R;
import com.syvevik.bound.alarm.android.model.IdentityChecker;

//noinspection deprecation
public class SettingsActivity extends PreferenceActivity {

    /**
     * Taken from the app component in onCreate and used only there, to decide whether to lock
     * controls.
     */
    private IdentityChecker identityChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //noinspection deprecation
        addPreferencesFromResource(R.xml.preferences);
        // Binding runs before the test-user check, so the setEnabled(false) calls below override
        // the enabled state that bindTimePrefs takes from each checkbox.
        bindCustomAlarmPrefs();
        bindSetupWindowPrefs();
        bindCustomAlarmTimerPrefs();

        identityChecker = ((App) getApplication()).getAppComponent().getIdentityChecker();
        // The setup window pair is not in this list and stays editable.
        if (identityChecker.isFirstTestUser()) {
            findPreference("pref_custom_alarm_enabled").setEnabled(false);
            findPreference("pref_custom_alarm_time").setEnabled(false);
            findPreference("pref_custom_alarm_timer_enabled").setEnabled(false);
            findPreference("pref_custom_alarm_timer_time").setEnabled(false);
            findPreference("pref_custom_alarm_timer_time").setEnabled(false);
            findPreference("pref_auto_success").setEnabled(false);
            findPreference("pref_auto_barcode").setEnabled(false);
        }
    }

    private void bindCustomAlarmPrefs() {
        CheckBoxPreference enabledPref = (CheckBoxPreference) findPreference("pref_custom_alarm_enabled");
        EditTextPreference timePref = (EditTextPreference) findPreference("pref_custom_alarm_time");
        bindTimePrefs(enabledPref, timePref);
    }

    private void bindSetupWindowPrefs() {
        CheckBoxPreference enabledPref = (CheckBoxPreference) findPreference("pref_custom_alarm_setup_window_enabled");
        EditTextPreference timePref = (EditTextPreference) findPreference("pref_custom_alarm_setup_window_time");
        bindTimePrefs(enabledPref, timePref);
    }

    private void bindCustomAlarmTimerPrefs() {
        CheckBoxPreference enabledPref = (CheckBoxPreference) findPreference("pref_custom_alarm_timer_enabled");
        EditTextPreference timePref = (EditTextPreference) findPreference("pref_custom_alarm_timer_time");
        bindTimePrefs(enabledPref, timePref);
    }

    /**
     * Each key must exist in the XML with the matching preference type, or the casts in the
     * callers or these calls fail; both change listeners return true so the new value is stored.
     */
    private void bindTimePrefs(CheckBoxPreference enabledPref, EditTextPreference timePref) {
        // The initial state mirrors the stored checkbox, so an unchecked box on open leaves the
        // time field greyed out until it is ticked.
        timePref.setEnabled(enabledPref.isChecked());
        showSeconds(timePref, timePref.getText());
        enabledPref.setOnPreferenceChangeListener((preference, newValue) -> {
            timePref.setEnabled((Boolean) newValue);
            return true;
        });
        timePref.setOnPreferenceChangeListener((preference, newValue) -> {
            showSeconds(timePref, (String) newValue);
            return true;
        });
        // Selects the whole current text so typing replaces it; returning false keeps the normal
        // click handling, which opens the edit dialog.
        timePref.setOnPreferenceClickListener(preference -> {
            timePref.getEditText().setSelection(0, timePref.getEditText().getText().length());
            return false;
        });
    }

    /**
     * A stored text of 30 gives the summary 30 seconds.
     */
    private void showSeconds(EditTextPreference timePref, String newSeconds) {
        timePref.setSummary(newSeconds + " seconds");
    }
}
