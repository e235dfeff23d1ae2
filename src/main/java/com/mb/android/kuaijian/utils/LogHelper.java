/*
 * Writes error messages under one fixed tag, and only in debug builds.
 */
package com.mb.android.kuaijian.utils;

import android.util.Log;

import com.mb.android.kuaijian.BuildConfig;

public class LogHelper {
	private static final String TAG = "kuaijian";

	public static void e(String msg) {
		if (BuildConfig.DEBUG) {
			Log.e(TAG, msg);
		}
	}
}
