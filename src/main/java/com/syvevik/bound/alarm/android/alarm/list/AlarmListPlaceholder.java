/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.syvevik.bound.alarm.android.alarm.list;

class AlarmListPlaceholder {
}
