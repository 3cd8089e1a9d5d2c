package com.syvevik.bound.alarm.android.api.jobs;

/**
 * Declares no fields or methods, so it holds no state.
 */
class ComponentHolder {
}
