package com.syvevik.bound.alarm.android.api.jobs;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.syvevik.bound.alarm.android.util.WorkCanceller;

public class SyncScheduler {

    private final WorkCanceller refreshTokenScheduler;
    private final WorkManager workManager;

    public SyncScheduler(WorkCanceller refreshTokenScheduler, WorkManager workManager) {
        this.refreshTokenScheduler = refreshTokenScheduler;
        this.workManager = workManager;
    }

    public void cancelSyncWork() {
        refreshTokenScheduler.cancel("refresh-token");
        refreshTokenScheduler.cancel("sync-account-details");
        refreshTokenScheduler.cancel("sync-api-requests");
    }

    public void enqueueAccountDetailsSync() {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(AccountDetailsSyncer.class)
                .addTag("sync-account-details-work")
                .setConstraints(new Constraints.Builder()
                        .a(true)
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .a())
                .a();
        workManager.a(request);
    }

    public void enqueueApiRequestSync() {
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ApiRequestSyncer.class)
                .addTag("sync-api-requests-work")
                .setConstraints(new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .a())
                .a();
        workManager.a(request);
    }
}
