/*
 * A package-private class with no members, so it holds no state and has no behaviour.
 */
package com.syvevik.bound.alarm.android.barcode.google;

class EmptyHolder {
}
