/*
 * Lists the shared objects that the app-wide component hands out, from Android system services and
 * schedulers to repositories, alert parts and sign-in helpers. DaggerAlertComponent, for one,
 * reads its countdown, verifier, ringer, alarm controller, main scheduler and Context through
 * these getters. Two getters, getMainScheduler and getExecutorScheduler, return the same type
 * e.a.u, so callers must choose by method, not by type.
 */
package com.syvevik.bound.alarm.android;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.inputmethod.InputMethodManager;
import androidx.work.WorkManager;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.syvevik.bound.alarm.android.alert.AlarmCountdown;
import com.syvevik.bound.alarm.android.alert.AlarmNotifier;
import com.syvevik.bound.alarm.android.alert.AlarmRinger;
import com.syvevik.bound.alarm.android.alert.VerificationChecker;
import com.syvevik.bound.alarm.android.analytics.Analytics;
import com.syvevik.bound.alarm.android.api.SyncManager;
import com.syvevik.bound.alarm.android.auth.AuthManager;
import com.syvevik.bound.alarm.android.auth.GoogleSignInHelper;
import com.syvevik.bound.alarm.android.model.AccountPaymentRepository;
import com.syvevik.bound.alarm.android.model.AlarmController;
import com.syvevik.bound.alarm.android.model.AlarmRepo;
import com.syvevik.bound.alarm.android.model.BarcodeRepository;
import com.syvevik.bound.alarm.android.model.IdentityChecker;
import com.syvevik.bound.alarm.android.model.TutorialPreferences;
import com.syvevik.bound.alarm.android.notification.Notifier;
import com.syvevik.bound.alarm.android.util.AlarmPreferences;
import com.syvevik.bound.alarm.android.util.FeatureFlags;
import com.syvevik.bound.alarm.android.util.JobScheduler;
import com.syvevik.bound.alarm.android.util.RingtonePicker;
import java.util.Currency;

public interface AppComponent {

	BarcodeRepository getBarcodeRepository();

	/**
	 * Returns the FeatureFlags object, whatever the method name suggests.
	 */
	FeatureFlags getRealmProvider();

	IntentFactory getIntentFactory();

	InputMethodManager getInputMethodManager();

	IdentityChecker getIdentityChecker();

	/**
	 * The scheduler that the alert component passes to AlertActivity and to its view model
	 * provider.
	 */
	e.a.u getMainScheduler();

	SharedPreferences getPreferences();

	WorkManager getWorkManager();

	/**
	 * The Context that the alert component uses to build an AlertServiceLauncher for each injected
	 * activity.
	 */
	Context context();

	Notifier getNotifier();

	AccountPaymentRepository getAccountPaymentRepository();

	GoogleSignInOptions getSignInOptions();

	Analytics getAnalytics();

	JobScheduler getJobScheduler();

	Currency getCurrency();

	ContextSettings getContextSettings();

	SyncManager getSyncManager();

	AlarmNotifier getAlarmNotifier();

	RingtonePicker getRingtonePicker();

	AlarmVolumeController getAlarmVolumeController();

	TutorialPreferences getTutorialPreferences();

	ActivityTracker getActivityTracker();

	AlarmManager getAlarmManager();

	PowerHelper getPowerHelper();

	/**
	 * Shares its return type with getMainScheduler; swapping the two would move work to a
	 * different scheduler without any type error.
	 */
	e.a.u getExecutorScheduler();

	AlarmRepo getAlarmRepository();

	AuthManager getAuthManager();

	VerificationChecker getVerificationChecker();

	AlarmController getAlarmController();

	GoogleSignInHelper getGoogleSignInHelper();

	/**
	 * Read by the alert component for its view model, and the same type AlertModule passes to the
	 * notifier and the verification checker.
	 */
	AlarmCountdown getAlarmCountdown();

	AlarmRinger getAlarmRinger();

	AlarmPreferences getAlarmPreferences();
}
