/*
 * Application entry point that, in onCreate, initialises H, starts WorkManager once per process,
 * then builds the AppComponent from an AppModule wrapping this app and derives the syncer and sync
 * components from it; the getters hand those components to the rest of the app.
 */
package com.syvevik.bound.alarm.android;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.syvevik.bound.alarm.android.api.jobs.DaggerSyncerComponent;
import com.syvevik.bound.alarm.android.api.jobs.SyncerComponent;
import com.syvevik.bound.alarm.android.sync.SyncComponent;

import io.realm.H;

public class App extends Application {

	private AppComponent appComponent;

	private SyncerComponent syncerComponent;

	private SyncComponent syncComponent;

	@Override
	public void onCreate() {
		super.onCreate();
		H.init(this);
		// Library manifests are not merged, so WorkManager is started here, once a process
		try {
			WorkManager.initialize(this, new Configuration.Builder().build());
		} catch (IllegalStateException startedBefore) {
			// the process outlived an earlier App, as it does between Robolectric tests
		}
		// Must come before the two lines below, which both take appComponent as their parent.
		appComponent = AppComponentImpl.builder().appModule(new AppModule(this)).build();
		syncerComponent = DaggerSyncerComponent.builder().appComponent(appComponent).build();
		syncComponent = SyncComponent.builder().appComponent(appComponent).build();
	}

	/**
	 * Null until onCreate has run.
	 */
	public AppComponent getAppComponent() {
		return appComponent;
	}

	public SyncerComponent getSyncerComponent() {
		return syncerComponent;
	}

	public SyncComponent getSyncComponent() {
		return syncComponent;
	}

	public boolean isBugReportEnabled() {
		// True only when the manifest marks the build debuggable.
		return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}
}
