/*
 * Schedules and cancels background sync work. The two enqueue methods each submit a tagged,
 * constrained one-time WorkManager request for their worker class, while cancelSyncWork cancels
 * three named jobs through the separate JobScheduler. Nothing here deduplicates, so calling an
 * enqueue method twice queues two runs.
 */
package com.syvevik.bound.alarm.android.api.jobs;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.syvevik.bound.alarm.android.util.JobScheduler;

public class SyncScheduler {

    private final JobScheduler refreshTokenScheduler;
    private final WorkManager workManager;

    public SyncScheduler(JobScheduler refreshTokenScheduler, WorkManager workManager) {
        this.refreshTokenScheduler = refreshTokenScheduler;
        this.workManager = workManager;
    }

    /**
     * Cancels by name through refreshTokenScheduler only; workManager is not used here.
     */
    public void cancelSyncWork() {
        refreshTokenScheduler.cancel("refresh-token");
        refreshTokenScheduler.cancel("sync-account-details");
        refreshTokenScheduler.cancel("sync-api-requests");
    }

    public void enqueueAccountDetailsSync() {
        // Waits for both a connected network and a battery that is not low, so on low battery this
        // sync is deferred even when online.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(AccountDetailsSyncer.class)
                .addTag("sync-account-details-work")
                .setConstraints(new Constraints.Builder()
                        .setRequiresBatteryNotLow(true)
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build())
                .build();
        workManager.enqueue(request);
    }

    public void enqueueApiRequestSync() {
        // Unlike the account details request, this one requires only a connected network and has
        // no battery constraint.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ApiRequestSyncer.class)
                .addTag("sync-api-requests-work")
                .setConstraints(new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build())
                .build();
        workManager.enqueue(request);
    }
}
