/*
 * Runs as a WorkManager worker that syncs account details through SyncManager. The constructor
 * fills syncManager by asking the App's syncer component to inject this instance, so the field is
 * set before createWork runs. createWork builds its outcome from syncAccountDetails, with success
 * and retry as the results it reports.
 */
package com.syvevik.bound.alarm.android.api.jobs;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import com.syvevik.bound.alarm.android.App;
import com.syvevik.bound.alarm.android.api.SyncManager;

import e.a.v;

public class AccountDetailsSyncer extends RxWorker {

    /**
     * Package-visible and non-final so AccountDetailsSyncerInjector can assign it from outside the
     * class.
     */
    SyncManager syncManager;

    public AccountDetailsSyncer(Context context, WorkerParameters params) {
        super(context, params);
        ((App) getApplicationContext()).getSyncerComponent().inject(this);
    }

    @Override
    public v<ListenableWorker.Result> createWork() {
        return syncManager.syncAccountDetails()
                .b((java.util.concurrent.Callable<ListenableWorker.Result>) ListenableWorker.Result::success)
                .b(ListenableWorker.Result.retry());
    }
}
