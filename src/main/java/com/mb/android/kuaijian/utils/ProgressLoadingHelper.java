/*
 * Keeps at most one loading dialog at a time in a static field. Showing a dialog first dismisses
 * any earlier one, and dismissing is fine to call when none is shown.
 */
package com.mb.android.kuaijian.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.renrelix.android.fw2.utils.R;

/**
 * 全局唯一的加载对话框
 */
public class ProgressLoadingHelper {
	private static ProgressDialog sDialog;

	public static void showLoadingDialog(Context context) {
		showLoadingDialog(context, "加载中...");
	}

	public static void showLoadingDialog(Context context, String message) {
		dismissLoadingDialog();
		// Built with the context passed in, so callers pass an activity, not the application
		// context.
		sDialog = new ProgressDialog(context, R.style.FW2_Custom_Dialog);
		sDialog.setMessage(message);
		// Not cancelable, so the back key does not close it; only dismissLoadingDialog does.
		sDialog.setCancelable(false);
		sDialog.show();
	}

	public static void dismissLoadingDialog() {
		if (sDialog != null && sDialog.isShowing()) {
			sDialog.dismiss();
		}
		// Cleared even when the dialog was not showing, so the old context is not held.
		sDialog = null;
	}
}
