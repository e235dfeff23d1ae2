/*
 * Reads and writes strings in one private preferences file, reached through a single shared
 * instance.
 */
package com.renrelix.android.fw2.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的 SharedPreferences
 */
public class PreferencesHelper {
	private static final PreferencesHelper sInstance = new PreferencesHelper();

	public static PreferencesHelper getInstance() {
		return sInstance;
	}

	private SharedPreferences prefs() {
		// Opened on each call through AppHelper's context, so AppHelper.init must come first.
		return AppHelper.getContext().getSharedPreferences("fw2_preferences", Context.MODE_PRIVATE);
	}

	public String getString(String key, String defValue) {
		return prefs().getString(key, defValue);
	}

	public void putString(String key, String value) {
		// apply writes to disk in the background; the new value can be read back at once.
		prefs().edit().putString(key, value).apply();
	}
}
