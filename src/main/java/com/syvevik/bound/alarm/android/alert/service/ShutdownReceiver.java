/*
 * Receives broadcasts on behalf of an AlertService and reports each one through that service's
 * analytics object under a fixed event name.
 */
package com.syvevik.bound.alarm.android.alert.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ShutdownReceiver extends BroadcastReceiver {
    final AlertService service;

    ShutdownReceiver(AlertService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Ignores the intent's contents, so any broadcast delivered here records the same event.
        service.analytics.logEvent("Device Shut Off");
    }
}
