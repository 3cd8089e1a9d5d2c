/*
 * Builds the Intents that open the alarm list, login, alert and pre-verify confirmation screens.
 * Each one goes through a single helper that adds the new-task flag when the caller's Context is
 * not an Activity, so the same methods work from services or receivers as well as from screens.
 * The alert and confirmation intents come from the target activity's own createIntent, which takes
 * the alarm.
 */
package com.syvevik.bound.alarm.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.syvevik.bound.alarm.android.alarm.list.AlarmListActivity;
import com.syvevik.bound.alarm.android.alert.AlertActivity;
import com.syvevik.bound.alarm.android.alert.PreVerifyConfirmActivity;
import com.syvevik.bound.alarm.android.login.LoginActivity;
import com.syvevik.bound.alarm.android.model.Alarm;

public class IntentFactory {

	private void addNewTaskFlagIfNeeded(Context context, Intent intent) {
		// Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity Context
		// such as an application or service, because there is no task to join. An Activity already
		// has a task, so the flag is left off.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
	}

	public Intent createPreVerifyConfirmIntent(Context context, Alarm alarm) {
		Intent intent = PreVerifyConfirmActivity.createIntent(context, alarm);
		addNewTaskFlagIfNeeded(context, intent);
		return intent;
	}

	public Intent createAlarmListIntent(Context context) {
		Intent intent = new Intent(context, AlarmListActivity.class);
		addNewTaskFlagIfNeeded(context, intent);
		return intent;
	}

	public Intent createLoginIntent(Context context) {
		Intent intent = new Intent(context, LoginActivity.class);
		addNewTaskFlagIfNeeded(context, intent);
		return intent;
	}

  public Intent createAlertIntent(Context context, Alarm alarm) {
	  Intent intent = AlertActivity.createIntent(context, alarm);
    addNewTaskFlagIfNeeded(context, intent);
    return intent;
  }
}
