/*
 * Fills the fields of an AppReceiver from the AppComponent that the Builder must be given. Two
 * AppComponent values are copied straight across, and three helpers are built anew from
 * AppComponent values on every inject call.
 */
package com.syvevik.bound.alarm.android.sync;

import android.content.Context;

import androidx.work.WorkManager;

import com.syvevik.bound.alarm.android.AppComponent;
import com.syvevik.bound.alarm.android.alert.service.AlertServiceLauncher;
import com.syvevik.bound.alarm.android.api.jobs.SyncScheduler;
import com.syvevik.bound.alarm.android.model.AlarmController;
import com.syvevik.bound.alarm.android.model.TutorialPreferences;
import com.syvevik.bound.alarm.android.util.JobScheduler;

/**
 * Injects the dependencies of {@link AppReceiver}.
 */
public final class AppReceiverComponent {
    private AppComponent appComponent;

    private AppReceiverComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Only stores the AppComponent; nothing is read from it until inject.
     */
    private void initialize(final Builder builder) {
        this.appComponent = builder.appComponent;
    }

    public void inject(AppReceiver receiver) {
        injectAppReceiver(receiver);
    }

    /**
     * Each AppComponent value is first passed to d.a.c_2.a with the component-method message and
     * then used. Here the return value of those calls is ignored, whereas Builder.appComponent
     * stores it.
     */
    private AppReceiver injectAppReceiver(AppReceiver instance) {
        AlarmController alarmController = appComponent.getAlarmController();
        d.a.c_2.a(alarmController, "Cannot return null from a non-@Nullable component method");
        // The AlarmController goes into settingsRepo and the TutorialPreferences into alarmRepo,
        // as the field names stand.
        instance.settingsRepo = alarmController;
        TutorialPreferences tutorialPreferences = appComponent.getTutorialPreferences();
        d.a.c_2.a(tutorialPreferences, "Cannot return null from a non-@Nullable component method");
        instance.alarmRepo = tutorialPreferences;
        JobScheduler jobScheduler = appComponent.getJobScheduler();
        d.a.c_2.a(jobScheduler, "Cannot return null from a non-@Nullable component method");
        WorkManager workManager = appComponent.getWorkManager();
        d.a.c_2.a(workManager, "Cannot return null from a non-@Nullable component method");
        // A new SyncScheduler, AlarmSyncServiceStarter and AlertServiceLauncher are made on each
        // injection. Only the values taken from AppComponent can be the same objects across
        // receivers.
        instance.syncService = new SyncScheduler(jobScheduler, workManager);
        Context context = appComponent.context();
        d.a.c_2.a(context, "Cannot return null from a non-@Nullable component method");
        instance.starter = new AlarmSyncServiceStarter(context);
        instance.alertService = new AlertServiceLauncher(context);
        return instance;
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Throws IllegalStateException naming AppComponent when appComponent was never set.
         */
        public AppReceiverComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new AppReceiverComponent(this);
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = d.a.c_2.a(appComponent);
            return this;
        }
    }
}
