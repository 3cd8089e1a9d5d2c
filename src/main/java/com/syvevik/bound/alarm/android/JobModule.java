/*
 * Supplies the job-scheduling objects as a chain: a GooglePlayDriver over the context feeds a
 * FirebaseJobDispatcher, which feeds JobScheduler. SyncScheduler then pairs that JobScheduler with
 * WorkManager.
 */
package com.syvevik.bound.alarm.android;

import android.content.Context;

import androidx.work.WorkManager;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.syvevik.bound.alarm.android.api.jobs.SyncScheduler;
import com.syvevik.bound.alarm.android.util.JobScheduler;

public class JobModule {

	public GooglePlayDriver createDispatcherDriver(Context context) {
		return new GooglePlayDriver(context);
	}

	public FirebaseJobDispatcher provideJobDispatcher(GooglePlayDriver driver) {
		return new FirebaseJobDispatcher(driver);
	}

	public JobScheduler provideJobScheduler(FirebaseJobDispatcher dispatcher) {
		return new JobScheduler(dispatcher);
	}

	/**
	 * Takes the process-wide WorkManager instance instead of creating a new one.
	 */
	public WorkManager provideWorkManager() {
		return WorkManager.getInstance();
	}

	public SyncScheduler provideSyncScheduler(
			JobScheduler jobScheduler,
			WorkManager workManager) {
		return new SyncScheduler(jobScheduler, workManager);
	}
}
