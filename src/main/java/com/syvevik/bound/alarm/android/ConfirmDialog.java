/*
 * Adds nothing to MessageDialogFragment; subclasses still supply the message resource.
 */
package com.syvevik.bound.alarm.android;

public abstract class ConfirmDialog extends MessageDialogFragment {
}
