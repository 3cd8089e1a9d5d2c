package com.syvevik.bound.alarm.android;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.syvevik.bound.alarm.android.api.jobs.DaggerSyncerComponent;
import com.syvevik.bound.alarm.android.api.jobs.SyncerComponent;

import io.realm.H;

public class App extends Application {

	private AppComponent appComponent;

	private SyncerComponent syncerComponent;

	@Override
	public void onCreate() {
		super.onCreate();
		H.init(this);
		// Library manifests are not merged, so WorkManager is started here
		WorkManager.initialize(this, new Configuration.Builder().build());
		appComponent = AppComponentImpl.builder().appModule(new AppModule(this)).build();
		syncerComponent = DaggerSyncerComponent.builder().appComponent(appComponent).build();
	}

	public AppComponent getAppComponent() {
		return appComponent;
	}

	public SyncerComponent getSyncerComponent() {
		return syncerComponent;
	}

	public boolean isBugReportEnabled() {
		return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}
}
