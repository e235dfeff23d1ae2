package com.renrelix.android.fw2.utils;

import android.widget.Toast;

/**
 * Shows a short toast with the application context from AppHelper.
 */
public class ToastHelper {

	public static void showToast(String text) {
		Toast.makeText(AppHelper.getContext(), text, Toast.LENGTH_SHORT).show();
	}
}
