/*
 * Package-private class with no fields or methods.
 */
package com.syvevik.bound.alarm.android.alarm.addedit;

class AddEditPlaceholder {

}
