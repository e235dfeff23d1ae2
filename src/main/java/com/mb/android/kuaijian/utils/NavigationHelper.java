/*
 * Starts another screen from any thread by posting the work to the activity's UI thread, copying
 * the optional extras into the Intent and, if asked, finishing the calling screen after the start.
 */
package com.mb.android.kuaijian.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class NavigationHelper {

	/**
	 * 打开页面；可在任意线程调用，跳转在主线程进行
	 */
	public static void startActivity(final Activity activity, final Class<?> clazz, final Bundle extras,
			final boolean finishSelf) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(activity, clazz);
				if (extras != null) {
					intent.putExtras(extras);
				}
				activity.startActivity(intent);
				// finish comes after startActivity so the new screen is already launched when the
				// caller goes away.
				if (finishSelf) {
					activity.finish();
				}
			}
		});
	}
}
