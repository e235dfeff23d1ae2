/*
 * Shows a yes/no alert dialog right away, with caller-given text, cancelability, button label
 * resource ids and click listeners.
 */
package com.renrelix.android.fw2.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface.OnClickListener;

public class DialogHelper {

	public static void showConfirmDialog(Activity activity, String title, String message, boolean cancelable,
			int positiveTextRes, OnClickListener positiveListener, int negativeTextRes, OnClickListener negativeListener) {
		// With cancelable false, back and outside taps do not close the dialog; only the buttons
		// do.
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(cancelable)
				.setPositiveButton(positiveTextRes, positiveListener)
				.setNegativeButton(negativeTextRes, negativeListener).show();
	}
}
