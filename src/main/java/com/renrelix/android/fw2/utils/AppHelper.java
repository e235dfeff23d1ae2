/*
 * Keeps the application context for helpers that have none of their own. init must run before
 * getContext or the other helpers that use it.
 */
package com.renrelix.android.fw2.utils;

import android.content.Context;

/**
 * 持有应用的 Context，供各 Helper 使用；由 Application 在启动时交给它
 */
public class AppHelper {
	private static Context sContext;

	public static void init(Context context) {
		// Holding the application context rather than the caller's keeps an activity from being
		// held for the life of the process.
		sContext = context.getApplicationContext();
	}

	public static Context getContext() {
		return sContext;
	}

	public static String getCurrentVersionName() {
		try {
			return sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0).versionName;
		} catch (Exception e) {
			// Any failure, including a call made before init, yields an empty version name instead
			// of an exception.
			return "";
		}
	}
}
