/*
 * Reports a low battery by reading the sticky battery-changed broadcast. Registering a null
 * receiver only returns the last broadcast and subscribes to nothing.
 */
package com.syvevik.bound.alarm.android.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * The device's battery as the backend's alarm setup wants it: whether it is low.
 */
public class Settings implements NetworkMonitor {

    private static final int LOW_BATTERY_PERCENT = 15;

    private final Context context;

    public Settings(Context context) {
        this.context = context;
    }

    @Override
    public boolean isMonitored() {
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return false;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;
        // Charging or full never counts as low, and any missing extra (-1) gives false. For
        // example, level 30 of scale 200 is 15%, which is low. Integer division also floors
        // 159/1000 (15.9%) to 15, which counts as low.
        return !charging && level >= 0 && scale > 0 && level * 100 / scale <= LOW_BATTERY_PERCENT;
    }
}
