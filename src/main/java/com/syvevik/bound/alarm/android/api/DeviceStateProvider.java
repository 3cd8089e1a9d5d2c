/*
 * Reports whether the device is online and whether the network monitor is active, packed into the
 * setup API's DeviceState value. Each getDeviceState call reads both sources again, so the result
 * reflects only the moment of the call.
 */
package com.syvevik.bound.alarm.android.api;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvevik.bound.alarm.android.api.setup.LambdaAlarmSetupApi;
import com.syvevik.bound.alarm.android.util.NetworkMonitor;

public class DeviceStateProvider {

    private final ConnectivityManager connectivityManager;
    private final NetworkMonitor networkMonitor;

    public DeviceStateProvider(ConnectivityManager connectivityManager, NetworkMonitor networkMonitor) {
        this.connectivityManager = connectivityManager;
        this.networkMonitor = networkMonitor;
    }

    public LambdaAlarmSetupApi.DeviceState getDeviceState() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, so the null check
        // yields connected false instead of throwing.
        boolean connected = networkInfo != null && networkInfo.isConnected();
        boolean monitoringNetwork = networkMonitor.isMonitored();
        return new LambdaAlarmSetupApi.DeviceState(connected, monitoringNetwork);
    }
}
