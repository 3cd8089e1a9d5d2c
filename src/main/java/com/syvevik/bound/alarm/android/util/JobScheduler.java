package com.syvevik.bound.alarm.android.util;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;

/**
 * Cancels the jobs that were scheduled with the job dispatcher under a tag.
 */
public class JobScheduler {

    private final FirebaseJobDispatcher dispatcher;

    public JobScheduler(FirebaseJobDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void cancel(String tag) {
        dispatcher.cancel(tag);
    }
}
